/*
 * Binds the order-detail layout's views to fields of MyOrderDetailActivity, routes clicks on two
 * of them to its onViewClicked, and undoes all of this in unbind. The constructor looks up each
 * view by id under the given root, casts it to the field's type and assigns it to the target. It
 * also keeps its own references to the two clickable views so their listeners can be removed
 * later. unbind may run only once: it drops the target reference, nulls every bound field,
 * detaches both listeners and then lets the superclass unbind.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class MyOrderDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private MyOrderDetailActivity target;

  /**
   * Kept only so unbind can still reach the back layout to detach its listener after the target's
   * field has been nulled.
   */
  private View backAytoutView;

  /**
   * Same role as backAytoutView, for the phone layout.
   */
  private View phoneLayoutView;

  @UiThread
  public MyOrderDetailActivity_ViewBinding(MyOrderDetailActivity target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderDetailActivity_ViewBinding(final MyOrderDetailActivity target, View source) {
    // Lets the superclass do its part of the binding on the same target and root before this class
    // assigns its own fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws, naming this description, if no view has this id, so a layout
    // missing back_aytout fails at bind time rather than later with a null field.
    view = Utils.findRequiredView(source, R.id.back_aytout, "field 'backAytout' and method 'onViewClicked'");
    target.backAytout = Utils.castView(view, R.id.back_aytout, "field 'backAytout'", LinearLayout.class);
    backAytoutView = view;
    // The back and phone layouts both call the same onViewClicked, and each passes the clicked
    // view, so the activity receives which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one call; a view of an unexpected class
    // also fails here at bind time.
    target.orderTitleStatus = Utils.findRequiredViewAsType(source, R.id.order_title_status, "field 'orderTitleStatus'", TextView.class);
    target.orderTitleDetail = Utils.findRequiredViewAsType(source, R.id.order_title_detail, "field 'orderTitleDetail'", TextView.class);
    target.orderTitleStatusImg = Utils.findRequiredViewAsType(source, R.id.order_title_status_img, "field 'orderTitleStatusImg'", ImageView.class);
    target.detailUsername = Utils.findRequiredViewAsType(source, R.id.detail_username, "field 'detailUsername'", TextView.class);
    target.detailUserphone = Utils.findRequiredViewAsType(source, R.id.detail_userphone, "field 'detailUserphone'", TextView.class);
    target.detailUseraddress = Utils.findRequiredViewAsType(source, R.id.detail_useraddress, "field 'detailUseraddress'", TextView.class);
    target.detailFoodRecyclerview = Utils.findRequiredViewAsType(source, R.id.detail_food_recyclerview, "field 'detailFoodRecyclerview'", RecyclerView.class);
    target.paymentPrice = Utils.findRequiredViewAsType(source, R.id.payment_price, "field 'paymentPrice'", TextView.class);
    target.beizhuContent = Utils.findRequiredViewAsType(source, R.id.beizhu_content, "field 'beizhuContent'", TextView.class);
    target.orderNumber = Utils.findRequiredViewAsType(source, R.id.order_number, "field 'orderNumber'", TextView.class);
    target.orderNumberCopyLayout = Utils.findRequiredViewAsType(source, R.id.order_number_copy_layout, "field 'orderNumberCopyLayout'", RelativeLayout.class);
    target.orderDate = Utils.findRequiredViewAsType(source, R.id.order_date, "field 'orderDate'", TextView.class);
    // The phone layout follows the same pattern as the back layout: it is looked up, cast, saved
    // for unbind and given a forwarding listener.
    view = Utils.findRequiredView(source, R.id.phone_layout, "field 'phoneLayout' and method 'onViewClicked'");
    target.phoneLayout = Utils.castView(view, R.id.phone_layout, "field 'phoneLayout'", LinearLayout.class);
    phoneLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", LinearLayout.class);
    target.tjRecyclerview = Utils.findRequiredViewAsType(source, R.id.tj_recyclerview, "field 'tjRecyclerview'", RecyclerView.class);
    target.mBtnLayout = Utils.findRequiredViewAsType(source, R.id.order_btn_layout, "field 'mBtnLayout'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.order_over_layout = Utils.findRequiredViewAsType(source, R.id.order_over_layout, "field 'order_over_layout'", RelativeLayout.class);
    target.end_time = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'end_time'", TextView.class);
    target.foodAllPrice = Utils.findRequiredViewAsType(source, R.id.foodAll_price, "field 'foodAllPrice'", TextView.class);
    target.shippingPrice = Utils.findRequiredViewAsType(source, R.id.shipping_price, "field 'shippingPrice'", TextView.class);
    target.time_out_layout = Utils.findRequiredViewAsType(source, R.id.time_out_layout, "field 'time_out_layout'", RelativeLayout.class);
    target.time_out = Utils.findRequiredViewAsType(source, R.id.time_out, "field 'time_out'", TextView.class);
    target.shippingReducePrice = Utils.findRequiredViewAsType(source, R.id.shipping_reduce_price, "field 'shippingReducePrice'", TextView.class);
    target.balanceReducePrice = Utils.findRequiredViewAsType(source, R.id.balance_reduce_price, "field 'balanceReducePrice'", TextView.class);
    target.shippingLayout = Utils.findRequiredViewAsType(source, R.id.shipping_layout, "field 'shippingLayout'", RelativeLayout.class);
    target.exchangeLayout = Utils.findRequiredViewAsType(source, R.id.exchange_layout, "field 'exchangeLayout'", RelativeLayout.class);
    target.balanceLayout = Utils.findRequiredViewAsType(source, R.id.balance_layout, "field 'balanceLayout'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderDetailActivity target = this.target;
    // A second call finds target already null and throws instead of touching the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to the views of this layout.
    target.backAytout = null;
    target.orderTitleStatus = null;
    target.orderTitleDetail = null;
    target.orderTitleStatusImg = null;
    target.detailUsername = null;
    target.detailUserphone = null;
    target.detailUseraddress = null;
    target.detailFoodRecyclerview = null;
    target.paymentPrice = null;
    target.beizhuContent = null;
    target.orderNumber = null;
    target.orderNumberCopyLayout = null;
    target.orderDate = null;
    target.phoneLayout = null;
    target.headLayout = null;
    target.tjRecyclerview = null;
    target.mBtnLayout = null;
    target.scrollView = null;
    target.topLayout = null;
    target.order_over_layout = null;
    target.end_time = null;
    target.foodAllPrice = null;
    target.shippingPrice = null;
    target.time_out_layout = null;
    target.time_out = null;
    target.shippingReducePrice = null;
    target.balanceReducePrice = null;
    target.shippingLayout = null;
    target.exchangeLayout = null;
    target.balanceLayout = null;

    // Listeners are removed through the saved views because the target fields are already null;
    // the anonymous listeners capture the target, so leaving them attached would keep the activity
    // reachable from the views.
    backAytoutView.setOnClickListener(null);
    backAytoutView = null;
    phoneLayoutView.setOnClickListener(null);
    phoneLayoutView = null;

    // The superclass unbinds last, after this class has released its own fields.
    super.unbind();
  }
}
