/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView):
 * a title whose colour fades between normal and selected when the page changes.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;

public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // The library blends this colour by drag fraction in onEnter and onLeave and does nothing
        // on selection, while here a 200 ms fade runs once the page is selected.
        fadeTo(mSelectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        fadeTo(mNormalColor);
    }

    private void fadeTo(int color) {
        ValueAnimator animator = ValueAnimator.ofObject(new ArgbEvaluator(), getCurrentTextColor(), color);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setTextColor((Integer) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
