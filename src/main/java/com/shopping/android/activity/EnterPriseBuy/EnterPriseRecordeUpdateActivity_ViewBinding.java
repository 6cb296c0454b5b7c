/*
 * Connects EnterPriseRecordeUpdateActivity's annotated fields to views found under a root view,
 * and attaches debounced click listeners to the two layouts that forward to onViewClicked. The
 * one-argument constructor uses the window's decor view as that root. unbind reverses this by
 * clearing every field and listener, and it may run only once.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

public class EnterPriseRecordeUpdateActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, which is how a second call is detected.
     */
    private EnterPriseRecordeUpdateActivity target;
    /**
     * Held so unbind can remove the listener set on the customer layout.
     */
    private View view2131230959;
    /**
     * Held so unbind can remove the listener set on the delivery-time layout.
     */
    private View view2131230902;
    @UiThread
    public EnterPriseRecordeUpdateActivity_ViewBinding(EnterPriseRecordeUpdateActivity target){
        this(target,target.getWindow().getDecorView());
    }
    @UiThread
    public EnterPriseRecordeUpdateActivity_ViewBinding(
            EnterPriseRecordeUpdateActivity target, View source) {
        super(target, source);
        this.target = target;
        // Each required lookup throws when the id is absent or the view has the wrong type, and
        // the quoted field name appears in the error.
        target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
        target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
        target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
        target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
        target.mAddgoodsMessage = Utils.findRequiredViewAsType(source, R.id.addgoods_message, "field 'mAddgoodsMessage'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.customer_layout, "field 'customerLayout' and method 'onViewClicked'");
        target.customerLayout = Utils.castView(view, R.id.customer_layout, "field 'customerLayout'", LinearLayout.class);
        view2131230959 = view;
        // DebouncingOnClickListener collapses rapid repeated taps into a single call to
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.choisetime_layout, "field 'choisetimeLayout' and method 'onViewClicked'");
        target.choisetimeLayout = Utils.castView(view, R.id.choisetime_layout, "field 'choisetimeLayout'", LinearLayout.class);
        view2131230902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        EnterPriseRecordeUpdateActivity target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.sendTime = null;
        target.foodRecyclerView = null;
        target.orderNumber = null;
        target.orderTime = null;
        target.mAddgoodsMessage = null;
        target.customerLayout = null;
        target.choisetimeLayout = null;
        // Listeners are removed before the view references are dropped, so neither layout keeps
        // calling into the activity.
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230902.setOnClickListener(null);
        view2131230902 = null;
        super.unbind();
    }
}
