/*
 * Draws the 26 letters in equal-height cells and maps a touch's y position to one of those cells.
 * mPressedIndex remembers the last reported cell, so a press is reported only when the finger
 * enters a new letter. Up or cancel clears it and reports the release to the optional listener.
 */
package com.shopping.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

/**
 * Side index of the letters A-Z. Touching or sliding over it reports the letter under the finger;
 * lifting the finger reports the release.
 */
public class IndexBar extends View {

    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public interface OnIndexPressedListener {
        void onIndexPressed(String letter);

        void onIndexReleased();
    }

    private OnIndexPressedListener mListener;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is pressed.
     */
    private int mPressedIndex = -1;

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.parseColor("#666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    public void setOnIndexPressedListener(OnIndexPressedListener listener) {
        mListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each letter gets an equal slice of the height, for example 520 px / 26 = 20 px per cell.
        float cell = (float) getHeight() / LETTERS.length;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            // Subtracting the midpoint of ascent and descent moves the baseline so the glyph's
            // vertical centre sits at the cell centre.
            float baseline = cell * i + cell / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For y 105 on a 520 px bar, 105 / 520 * 26 = 5.25, which truncates to 5, or "F".
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // Clamps a finger dragged above or below the bar to "A" or "Z" instead of indexing
                // outside the array.
                index = Math.max(0, Math.min(LETTERS.length - 1, index));
                // Moving within the same cell reports nothing, so the listener hears each letter
                // once per entry.
                if (index != mPressedIndex) {
                    mPressedIndex = index;
                    if (mListener != null) {
                        mListener.onIndexPressed(LETTERS[index]);
                    }
                }
                // Returning true on ACTION_DOWN is what makes the view receive the following MOVE
                // and UP events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the index lets the next press on the same letter be reported again.
                mPressedIndex = -1;
                if (mListener != null) {
                    mListener.onIndexReleased();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }
}
