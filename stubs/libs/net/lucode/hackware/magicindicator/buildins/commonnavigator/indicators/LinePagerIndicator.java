/*
 * Stand-in for MagicIndicator
 * (net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator): a
 * rounded line at the bottom, under the selected title, sliding to the next one on a page change.
 * Only the members the app calls.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class LinePagerIndicator extends View implements IPagerIndicator {

    /** The line is as wide as its title. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line has the width set by setLineWidth. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<View> titles = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineHeight;
    private float lineWidth;
    private float roundRadius;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    private int selected;
    private float fromPosition;
    private float progress = 1f;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
        lineWidth = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    /** Moves the line's leading edge while it slides. */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    /** Moves the line's trailing edge while it slides. */
    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    /** The first colour is used. */
    public void setColors(Integer... colors) {
        // The library gives each page the colour at its position modulo the list size and blends
        // between colours while scrolling, while this stub paints every page in one colour.
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    @Override
    public void onTitlesProvided(List<View> titles) {
        this.titles = titles;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // The line slides on its own 200 ms animation after a selection, unlike the library's
        // indicator, which follows the pager's scroll offset as the user drags.
        fromPosition = selected;
        selected = position;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    private float left(int index) {
        View title = titles.get(index);
        if (mode == MODE_EXACTLY) {
            return title.getLeft() + (title.getWidth() - lineWidth) / 2;
        }
        return title.getLeft();
    }

    private float right(int index) {
        View title = titles.get(index);
        if (mode == MODE_EXACTLY) {
            return title.getLeft() + (title.getWidth() + lineWidth) / 2;
        }
        return title.getRight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (titles.isEmpty() || selected >= titles.size()) {
            return;
        }
        int from = fromPosition < titles.size() ? (int) fromPosition : selected;
        boolean forward = selected >= from;
        float leading = (forward ? endInterpolator : startInterpolator).getInterpolation(progress);
        float trailing = (forward ? startInterpolator : endInterpolator).getInterpolation(progress);
        float l = left(from) + (left(selected) - left(from)) * trailing;
        float r = right(from) + (right(selected) - right(from)) * leading;
        lineRect.set(l, getHeight() - lineHeight, r, getHeight());
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
