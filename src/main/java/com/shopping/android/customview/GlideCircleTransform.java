/*
 * Centre-crops the incoming bitmap to a square and paints it as a circle through a shader. It then
 * strokes the border inside the edge when the width is positive. The border colour and width are
 * the transformation's whole identity: equals, hashCode and the disk cache key all derive from
 * them, so Glide reuses cached results only for a matching pair.
 */
package com.shopping.android.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation: crops the picture to a circle and rings it with a border of the given
 * colour and width (px).
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.shopping.android.customview.GlideCircleTransform";

    private final int mBorderColor;
    private final float mBorderWidth;

    public GlideCircleTransform(Context context, int borderColor, float borderWidth) {
        mBorderColor = borderColor;
        mBorderWidth = borderWidth;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Centre crop: a 200x300 picture gives size 200, x 0 and y 50, so the middle 200x200 is
        // kept.
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;
        Bitmap squared = Bitmap.createBitmap(toTransform, x, y, size, size);
        // The output is square at the cropped size; outWidth and outHeight are not used.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The shader maps the squared bitmap one-to-one onto the canvas, so the circle shows its
        // pixels; CLAMP only matters outside its bounds.
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        if (mBorderWidth > 0) {
            Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(mBorderColor);
            border.setStrokeWidth(mBorderWidth);
            // The stroke is centred on its path, so shrinking the radius by half the width keeps
            // it inside the bitmap: width 4 on radius 100 draws at 98 and covers 96 to 100.
            canvas.drawCircle(r, r, r - mBorderWidth / 2, border);
        }
        return result;
    }

    /**
     * Must agree with hashCode and updateDiskCacheKey, or Glide's memory and disk caches would mix
     * results of different borders.
     */
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.mBorderColor == mBorderColor && other.mBorderWidth == mBorderWidth;
    }

    @Override
    public int hashCode() {
        // Gives the same text as the disk key, for example the ID followed by "-1_2.0" for colour
        // -1 and width 2.
        return (ID + mBorderColor + "_" + mBorderWidth).hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mBorderColor + "_" + mBorderWidth).getBytes(Charset.forName("UTF-8")));
    }
}
