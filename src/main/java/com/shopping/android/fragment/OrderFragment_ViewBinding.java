/*
 * Looks up OrderFragment's recycler view, empty-state layout and refresh layout by id in the given
 * root view and assigns them, after the base binding has run; unbind reverses this.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class OrderFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws with the quoted field name if an id is missing or has the
    // wrong type.
    target.shoppingOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.shopping_order_recycler_view, "field 'shoppingOrderRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OrderFragment target = this.target;
    // A second unbind throws, because the target reference is cleared before the fields are nulled
    // and the base unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingOrderRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
