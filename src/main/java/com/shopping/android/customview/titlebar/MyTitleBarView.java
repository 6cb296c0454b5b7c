/*
 * Custom title bar: a vertical LinearLayout that inflates its own layout into itself, sizes the
 * top strip to the system status bar height, and wires the back arrow to pass the hosting Activity
 * to App.removeActivity. Callers then set the title, the arrow's visibility, the strip colour, and
 * either a right-hand text or a right-hand image. Each right-hand setter hides the other view, so
 * only the control from the latest call shows. The arrow finds its Activity by unwrapping
 * ContextWrapper layers of the view's context.
 */
package com.shopping.android.customview.titlebar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.shopping.android.App;
import com.shopping.android.R;

/**
 * 自定义标题栏: a status bar strip, then a back arrow, the title and an optional right text or
 * image.
 */
public class MyTitleBarView extends LinearLayout {

    /**
     * Top strip whose height is set to the status bar height in the constructor; setStatueBarColor
     * paints it.
     */
    private View mStatusBar;
    private ImageView mBackImg;
    private TextView mTitleTv;
    private TextView mRightTv;
    private ImageView mRightImg;

    public MyTitleBarView(Context context) {
        // Passes null attrs so views built in code and views inflated from XML go through the same
        // setup.
        this(context, null);
    }

    public MyTitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // With attachToRoot true, the layout's views become children of this view, which is why
        // the findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.base_titlebar_layout, this, true);
        mStatusBar = findViewById(R.id.base_title_status_bar);
        mBackImg = (ImageView) findViewById(R.id.base_title_back);
        mTitleTv = (TextView) findViewById(R.id.base_title_text);
        mRightTv = (TextView) findViewById(R.id.base_title_right_text);
        mRightImg = (ImageView) findViewById(R.id.base_title_right_img);
        // The screens draw under the status bar (SystemBarHelper.immersiveStatusBar), so the strip
        // keeps the title below it.
        int resId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when no such resource exists; the strip then keeps the height
        // from its layout.
        if (resId > 0) {
            // This runs in the constructor, before the first layout pass, so changing the height
            // field in place takes effect without a requestLayout call.
            mStatusBar.getLayoutParams().height = getResources().getDimensionPixelSize(resId);
        }
        mBackImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null when no Activity sits in the context chain; the tap then does nothing.
                Activity activity = getActivity();
                if (activity != null) {
                    App.removeActivity(activity);
                }
            }
        });
    }

    /**
     * Unwraps the context until it finds an Activity. Example: a ContextThemeWrapper around an
     * Activity is not an Activity, so its base is taken, and on the next pass the Activity is
     * returned. The loop ends with null as soon as a context is not a ContextWrapper.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void setTittle(String title) {
        mTitleTv.setText(title);
    }

    /**
     * 是否显示左侧返回
     */
    public void isVisiableBack(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden arrow takes no room in the bar.
        mBackImg.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * 设置状态栏颜色
     */
    public void setStatueBarColor(int color) {
        mStatusBar.setBackgroundColor(color);
    }

    /**
     * Right-hand text. colorRes is a colour resource, 0 keeps the default colour; textSize is in
     * sp, 0 keeps the default size.
     */
    public void setRightText(String text, int colorRes, float textSize, OnClickListener listener) {
        // The image is hidden first so that only one right-hand control is ever visible; the later
        // of setRightText and setRightImg wins.
        mRightImg.setVisibility(GONE);
        mRightTv.setVisibility(VISIBLE);
        mRightTv.setText(text);
        // With 0, the colour is simply left unchanged, so it keeps whatever an earlier call set,
        // not necessarily the layout's colour.
        if (colorRes != 0) {
            mRightTv.setTextColor(getResources().getColor(colorRes));
        }
        // Zero or negative sizes leave the current size in place.
        if (textSize > 0) {
            // SP units follow the user's font scale; for example, 14 gives 14sp.
            mRightTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        }
        // A null listener leaves the text with no click action.
        mRightTv.setOnClickListener(listener);
    }

    /**
     * Mirror of setRightText: hides the text, shows the image and gives it the listener.
     */
    public void setRightImg(int resId, OnClickListener listener) {
        mRightTv.setVisibility(GONE);
        mRightImg.setVisibility(VISIBLE);
        mRightImg.setImageResource(resId);
        mRightImg.setOnClickListener(listener);
    }
}
