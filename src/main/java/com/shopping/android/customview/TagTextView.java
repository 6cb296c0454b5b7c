/*
 * Builds one SpannableStringBuilder in which each tag is covered by a TagSpan followed by a plain
 * space, then the content. TagSpan replaces normal glyph drawing for its range: getSize reserves
 * the tag width plus padding, and draw paints the filled rounded box and then the tag in white.
 */
package com.shopping.android.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;

import java.util.List;

/**
 * Text led by tags: each tag is drawn as white text on a rounded box of the tag colour, then the
 * content follows.
 */
public class TagTextView extends AppCompatTextView {

    public TagTextView(Context context) {
        super(context);
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * color is a colour text such as "#FF5A28"; when empty the tags take the text colour.
     */
    public void setContentAndTag(String content, List<String> tags, String color) {
        // Color.parseColor throws IllegalArgumentException for text it cannot read, so a non-empty
        // color must be a valid colour string.
        int tagColor = TextUtils.isEmpty(color) ? getCurrentTextColor() : Color.parseColor(color);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // tags must not be null; an empty list leaves just the content.
        for (String tag : tags) {
            int start = builder.length();
            builder.append(tag);
            // The span covers only the tag's characters, so the space appended after it stays
            // normal text and leaves a gap between boxes.
            builder.setSpan(new TagSpan(tagColor), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append(" ");
        }
        builder.append(content);
        setText(builder);
    }

    private static class TagSpan extends ReplacementSpan {
        private final int mColor;

        TagSpan(int color) {
            mColor = color;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Width is the text width plus half the text size: 40 px of text at size 28 reserves
            // 40 + 14 = 54 px.
            return (int) (paint.measureText(text, start, end) + paint.getTextSize() / 2);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            int oldColor = paint.getColor();
            // A quarter of the text size serves as the side inset, corner radius and vertical
            // margin: 7 px at size 28.
            float pad = paint.getTextSize() / 4;
            // The box runs from half a pad above the ascent to half a pad below the descent, using
            // the width from getSize.
            RectF box = new RectF(x, y + paint.ascent() - pad / 2, x + getSize(paint, text, start, end, null),
                    y + paint.descent() + pad / 2);
            paint.setColor(mColor);
            canvas.drawRoundRect(box, pad, pad, paint);
            paint.setColor(Color.WHITE);
            // Starting the text one pad in splits the extra half size evenly, so 54 px is 7 + 40 +
            // 7.
            canvas.drawText(text, start, end, x + pad, y, paint);
            // The paint is shared with the TextView's own drawing, so its colour is restored for
            // the text after the span.
            paint.setColor(oldColor);
        }
    }
}
