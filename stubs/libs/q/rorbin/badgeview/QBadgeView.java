/*
 * Stand-in for BadgeView (q.rorbin.badgeview.QBadgeView): draws a number in a coloured circle on
 * the overlay of the bound target view, at the badge gravity and offset; hidden at 0, "99+" above
 * 99.
 */
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

public class QBadgeView extends View implements Badge {

    private final float density;
    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BadgeDrawable drawable = new BadgeDrawable();
    private View target;
    private int number;
    private int gravity = Gravity.END | Gravity.TOP;
    private float offsetX;
    private float offsetY;

    public QBadgeView(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        backgroundPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * density);
        offsetX = offsetY = 1 * density;
    }

    /**
     * Unlike the library, which takes the target out of its parent and puts it back inside a new
     * container view, this stub draws the badge on the target's own overlay and leaves the view
     * tree as it is.
     */
    public Badge bindTarget(View targetView) {
        if (target != null) {
            target.getOverlay().remove(drawable);
        }
        target = targetView;
        // a view that draws nothing itself skips its overlay in a software drawing
        target.setWillNotDraw(false);
        target.getOverlay().add(drawable);
        target.addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                placeBadge();
            }
        });
        placeBadge();
        return this;
    }

    private String text() {
        return number > 99 ? "99+" : String.valueOf(number);
    }

    private void placeBadge() {
        if (target == null) {
            return;
        }
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float h = (fm.descent - fm.ascent) + 4 * density;
        float w = Math.max(h, textPaint.measureText(text()) + 8 * density);
        int width = target.getWidth();
        int height = target.getHeight();
        float left;
        switch (Gravity.getAbsoluteGravity(gravity, target.getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.LEFT:
                left = offsetX;
                break;
            case Gravity.CENTER_HORIZONTAL:
                left = (width - w) / 2;
                break;
            default:
                left = width - w - offsetX;
                break;
        }
        float top;
        switch (gravity & Gravity.VERTICAL_GRAVITY_MASK) {
            case Gravity.BOTTOM:
                top = height - h - offsetY;
                break;
            case Gravity.CENTER_VERTICAL:
                top = (height - h) / 2;
                break;
            default:
                top = offsetY;
                break;
        }
        drawable.setBounds((int) left, (int) top, (int) (left + w), (int) (top + h));
        drawable.invalidateSelf();
        target.invalidate();
    }

    @Override
    public Badge setBadgeNumber(int badgeNumber) {
        this.number = badgeNumber;
        placeBadge();
        return this;
    }

    @Override
    public int getBadgeNumber() {
        return number;
    }

    @Override
    public Badge setBadgeGravity(int gravity) {
        this.gravity = gravity;
        placeBadge();
        return this;
    }

    @Override
    public Badge setShowShadow(boolean showShadow) {
        if (showShadow) {
            backgroundPaint.setShadowLayer(1 * density, 0, 1 * density, Color.parseColor("#55000000"));
        } else {
            backgroundPaint.clearShadowLayer();
        }
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeTextSize(float size, boolean isDpValue) {
        textPaint.setTextSize(isDpValue ? size * density : size);
        placeBadge();
        return this;
    }

    @Override
    public Badge setBadgeBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        placeBadge();
        return this;
    }

    @Override
    public Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue) {
        this.offsetX = isDpValue ? offsetX * density : offsetX;
        this.offsetY = isDpValue ? offsetY * density : offsetY;
        placeBadge();
        return this;
    }

    private class BadgeDrawable extends Drawable {
        @Override
        public void draw(Canvas canvas) {
            // Only 0 hides the badge here, and a negative number is drawn as its digits, while the
            // library shows a plain dot for a negative number.
            if (number == 0) {
                return;
            }
            float radius = getBounds().height() / 2f;
            canvas.drawRoundRect(getBounds().left, getBounds().top, getBounds().right, getBounds().bottom,
                    radius, radius, backgroundPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            float baseline = getBounds().exactCenterY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text(), getBounds().exactCenterX(), baseline, textPaint);
        }

        @Override
        public void setAlpha(int alpha) {
            backgroundPaint.setAlpha(alpha);
            textPaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            textPaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
