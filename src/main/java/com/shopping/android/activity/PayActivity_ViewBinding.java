/*
 * Looks up PayActivity's views and stores them in its fields. The pay_money, pay_layout_01,
 * pay_layout_02 and ok_tv views share one onViewClicked handler, which receives the clicked view
 * and so must tell them apart by id. Each of these clickable views is also stored in a private
 * field of this class. unbind then nulls the activity's fields, detaches the listeners through
 * those private fields, and finally lets the superclass clear its own bindings.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

/**
 * Binds PayActivity's views and routes its four clickable ids (ok_tv 2131231275, pay_layout_01
 * 2131231324, pay_layout_02 2131231325, pay_money 2131231326, pinned in public.xml) to
 * onViewClicked.
 */
public class PayActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PayActivity target;

  /**
   * These four fields are kept apart from the target's fields because unbind nulls the target's
   * fields first and still needs the views to remove their listeners.
   */
  private View view2131231326;
  private View view2131231324;
  private View view2131231325;
  private View view2131231275;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The view is fetched untyped once, so the same instance can be cast into the field and also
    // receive a listener. A missing id or a wrong type throws, with the quoted description in the
    // message.
    view = Utils.findRequiredView(source, R.id.pay_money, "field 'payMoney' and method 'onViewClicked'");
    target.payMoney = Utils.castView(view, R.id.pay_money, "field 'payMoney'", TextView.class);
    view2131231326 = view;
    // ButterKnife's debouncing listener ignores a click that arrives before the main thread
    // re-enables clicks. A quick double tap on any of these views therefore reaches onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout_01, "field 'pay_layout_01' and method 'onViewClicked'");
    target.pay_layout_01 = Utils.castView(view, R.id.pay_layout_01, "field 'pay_layout_01'", LinearLayout.class);
    view2131231324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_layout_02, "field 'pay_layout_02' and method 'onViewClicked'");
    target.pay_layout_02 = Utils.castView(view, R.id.pay_layout_02, "field 'pay_layout_02'", LinearLayout.class);
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both check images are bound as plain fields, with no click listener of their own.
    target.mPayCb1 = Utils.findRequiredViewAsType(source, R.id.pay_cb_1, "field 'mPayCb1'", ImageView.class);
    target.mPayCb2 = Utils.findRequiredViewAsType(source, R.id.pay_cb_2, "field 'mPayCb2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'onViewClicked'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view2131231275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payOverTime = Utils.findRequiredViewAsType(source, R.id.pay_over_time, "field 'payOverTime'", TextView.class);
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws instead of failing on the nulled fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.payMoney = null;
    target.pay_layout_01 = null;
    target.pay_layout_02 = null;
    target.mPayCb1 = null;
    target.mPayCb2 = null;
    target.okTv = null;
    target.payOverTime = null;

    // Listeners are removed through this class's own fields, since the activity's fields were
    // already nulled above.
    view2131231326.setOnClickListener(null);
    view2131231326 = null;
    view2131231324.setOnClickListener(null);
    view2131231324 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231275.setOnClickListener(null);
    view2131231275 = null;

    super.unbind();
  }
}
