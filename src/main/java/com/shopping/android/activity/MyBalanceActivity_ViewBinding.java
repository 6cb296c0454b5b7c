/*
 * Assigns MyBalanceActivity's six view fields from views found by id and clears them on unbind.
 * The one-argument constructor uses the activity's decor view as the search root. The other takes
 * any root and runs the base binding first. Each lookup throws if its id is missing or the view
 * has another type. No click listener is bound here, so unbind only nulls fields.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.shopping.android.R;

public class MyBalanceActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyBalanceActivity target;

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBalanceActivity_ViewBinding(MyBalanceActivity target, View source) {
    super(target, source);

    this.target = target;

    target.accountTv = Utils.findRequiredViewAsType(source, R.id.account_tv, "field 'accountTv'", TextView.class);
    target.discountTv = Utils.findRequiredViewAsType(source, R.id.discount_tv, "field 'discountTv'", TextView.class);
    target.chargeRecyclerview = Utils.findRequiredViewAsType(source, R.id.charge_recyclerview, "field 'chargeRecyclerview'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    MyBalanceActivity target = this.target;
    // Calling unbind twice throws, since target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountTv = null;
    target.discountTv = null;
    target.chargeRecyclerview = null;
    target.noContent = null;
    target.refreshLayout = null;
    target.footer = null;

    // The base class's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
