package com.shopping.android.customview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The goods detail's pre-sale countdown: seconds down to zero, shown as hh:mm:ss.
 */
public class DetailDownTimerView extends RushBuyCountDownTimerView {

    public DetailDownTimerView(Context context) {
        super(context);
    }

    public DetailDownTimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
