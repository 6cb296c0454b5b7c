/*
 * Animates mPhase from 0 to 1 every 900 ms and redraws on each update. onDraw lifts each of three
 * dots by a sine of its own phase offset. updateAnimation runs the animator only while the view is
 * attached and shown, and on every attach and visibility change. Detach and hide cancel the
 * animator and drop it, so the next show builds a new one.
 */
package com.shopping.android.customview.progressBar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;

import com.shopping.android.R;

/**
 * Loading indicator: three dots bouncing one after the other while the view is shown.
 */
public class BounceLoadingView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator mAnimator;
    /**
     * Cycle position in 0..1, written by the animator and read by onDraw.
     */
    private float mPhase = 0;

    public BounceLoadingView(Context context) {
        this(context, null);
    }

    public BounceLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.bottom_menu_tv_color));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius fits both ways: at 240x60 it is min(10, 20) = 10, so three dots spaced three
        // radii apart stay inside the width.
        float radius = Math.min(getHeight() / 6f, getWidth() / 12f);
        float centerX = getWidth() / 2f;
        for (int i = 0; i < 3; i++) {
            // Each dot lags a third of a cycle behind the one before it.
            float t = (mPhase + 1 - i / 3f) % 1;
            // sin(pi*t) is 0 at both ends of the cycle and peaks at t 0.5, so each dot rests on
            // the bottom and rises at most height/2 minus radius.
            float lift = (float) Math.abs(Math.sin(Math.PI * t)) * (getHeight() / 2f - radius);
            // Centres sit at -3r, 0 and +3r from the middle, and zero lift puts a dot's bottom on
            // the view's bottom edge.
            canvas.drawCircle(centerX + (i - 1) * radius * 3, getHeight() - radius - lift, radius, mPaint);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopAnimation();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    private void updateAnimation() {
        // Both must hold, so a view off-screen or inside a hidden parent stops animating.
        if (isAttachedToWindow() && isShown()) {
            // A running animator is reused, so repeated visibility callbacks do not stack
            // animators.
            if (mAnimator == null) {
                mAnimator = ValueAnimator.ofFloat(0, 1);
                mAnimator.setDuration(900);
                mAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        mPhase = (float) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                mAnimator.start();
            }
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        if (mAnimator != null) {
            mAnimator.cancel();
            // Nulling it lets updateAnimation build a fresh animator next time; mPhase keeps its
            // last value until that animator updates it.
            mAnimator = null;
        }
    }
}
