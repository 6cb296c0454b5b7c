/*
 * Draws a rounded track and a rounded fill whose width is mShownProgress over mMaxProgress.
 * setCurrentProgress caps the target at the max known at that moment. startProgress animates the
 * shown value from 0 to that target over one second, redrawing on each step.
 */
package com.shopping.android.customview.progressBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.shopping.android.R;

/**
 * Horizontal bar showing current out of max; startProgress fills it from empty up to current.
 */
public class HorizontalProgressBar extends View {

    private int mMaxProgress = 100;
    private int mCurrentProgress = 0;
    /**
     * The animated value actually drawn; it stays 0 until startProgress runs.
     */
    private float mShownProgress = 0;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public HorizontalProgressBar(Context context) {
        super(context);
    }

    public HorizontalProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The current value is not re-capped here, so set the max first: with the default 100,
     * setCurrentProgress(150) stores 100, and a later setMaxProgress(200) leaves it at 100.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setCurrentProgress(int currentProgress) {
        mCurrentProgress = Math.min(currentProgress, mMaxProgress);
    }

    public void startProgress() {
        // Each call starts again from empty, even if the bar was already full.
        ValueAnimator animator = ValueAnimator.ofFloat(0, mCurrentProgress);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mShownProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        mPaint.setColor(getResources().getColor(R.color.C2_5));
        mRect.set(0, 0, getWidth(), getHeight());
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // Skipping a zero max avoids dividing by zero, and an empty fill is not drawn at all.
        if (mMaxProgress > 0 && mShownProgress > 0) {
            mPaint.setColor(getResources().getColor(R.color.bottom_menu_tv_color));
            // On a 300 px bar, 40 of 100 fills 300 * 40 / 100 = 120 px.
            mRect.set(0, 0, getWidth() * mShownProgress / mMaxProgress, getHeight());
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
