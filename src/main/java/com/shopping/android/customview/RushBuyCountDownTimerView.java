/*
 * Shows mSeconds as hh:mm:ss and counts it down with a Runnable posted on the main looper. addTime
 * sets and shows the value, and start schedules the first tick a second later. Each tick reposts
 * itself only while time remains, and detaching removes the pending tick.
 */
package com.shopping.android.customview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.util.Locale;

/**
 * Counts a number of seconds down to zero, once a second, shown as hh:mm:ss.
 */
public class RushBuyCountDownTimerView extends AppCompatTextView {

    private int mSeconds = 0;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // Decrements and redraws only above zero, so a tick that finds zero leaves the text
            // alone.
            if (mSeconds > 0) {
                mSeconds--;
                showTime();
            }
            // Stops rescheduling once zero is reached; after a detach, start must be called again
            // to resume.
            if (mSeconds > 0) {
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public RushBuyCountDownTimerView(Context context) {
        super(context);
    }

    public RushBuyCountDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the seconds left and shows them; start() begins counting.
     */
    public void addTime(int seconds) {
        mSeconds = seconds;
        showTime();
    }

    public void start() {
        // Removing any pending tick first keeps repeated start calls from running two chains and
        // counting twice as fast.
        mHandler.removeCallbacks(mTick);
        mHandler.postDelayed(mTick, 1000);
    }

    private void showTime() {
        // 3725 seconds gives 1 hour, 2 minutes and 5 seconds, shown as 01:02:05; hours are not
        // capped at 24.
        int hour = mSeconds / 3600;
        int minute = mSeconds % 3600 / 60;
        int second = mSeconds % 60;
        setText(String.format(Locale.CHINA, "%02d:%02d:%02d", hour, minute, second));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mHandler.removeCallbacks(mTick);
    }
}
