/*
 * Points OnTimeDeliveryClassListFragment's recycler view, no-content layout and refresh layout at
 * the views with matching ids inside the source view, after the base binding has done its part.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind nulls those three
 * fields and then clears the base bindings. A second call throws IllegalStateException, since
 * target is cleared on the first.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class OnTimeDeliveryClassListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private OnTimeDeliveryClassListFragment target;

  @UiThread
  public OnTimeDeliveryClassListFragment_ViewBinding(
      OnTimeDeliveryClassListFragment target, View source) {
    super(target, source);
    this.target = target;

    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OnTimeDeliveryClassListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
