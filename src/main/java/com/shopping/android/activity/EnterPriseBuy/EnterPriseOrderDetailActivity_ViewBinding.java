/*
 * Connects the order-detail activity's annotated view fields to views found by id under a root
 * view, and sets them to null again on unbind. The one-argument constructor uses the window's
 * decor view as that root. The superclass binds its own fields before this class's fields are
 * looked up. Every lookup is required, so a missing id or a wrong view type fails at bind time
 * with a message naming the field.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

public class EnterPriseOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterPriseOrderDetailActivity target;

  @UiThread
  public EnterPriseOrderDetailActivity_ViewBinding(EnterPriseOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPriseOrderDetailActivity_ViewBinding(EnterPriseOrderDetailActivity target,
      View source) {
    super(target, source);

    // The target is kept so that unbind can clear the same fields later.
    this.target = target;

    target.sendTime = Utils.findRequiredViewAsType(source, R.id.send_time, "field 'sendTime'", TextView.class);
    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.foodNum = Utils.findRequiredViewAsType(source, R.id.food_num, "field 'foodNum'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.goodAllprice = Utils.findRequiredViewAsType(source, R.id.goodAllprice, "field 'goodAllprice'", TextView.class);
    target.info_layout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'info_layout'", LinearLayout.class);
    target.detailOtherContent = Utils.findRequiredViewAsType(source, R.id.detail_other_content, "field 'detailOtherContent'", TextView.class);
    target.detailListLayout = Utils.findRequiredViewAsType(source, R.id.detail_list_layout, "field 'detailListLayout'", LinearLayout.class);
    target.customerLayout = Utils.findRequiredViewAsType(source, R.id.customer_layout, "field 'customerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    EnterPriseOrderDetailActivity target = this.target;
    // A second unbind throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendTime = null;
    target.foodRecyclerView = null;
    target.foodNum = null;
    target.orderNumber = null;
    target.orderTime = null;
    target.price_tv = null;
    target.goodAllprice = null;
    target.info_layout = null;
    target.detailOtherContent = null;
    target.detailListLayout = null;
    target.customerLayout = null;

    // This class's fields are cleared first, then the superclass clears its own.
    super.unbind();
  }
}
