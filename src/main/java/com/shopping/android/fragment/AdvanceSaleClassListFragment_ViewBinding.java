/*
 * ButterKnife-style binding for AdvanceSaleClassListFragment. The constructor lets the base
 * binding fill the title bar, then looks up the list, the empty view and the refresh layout by id.
 * findRequiredViewAsType throws if a view is missing or has another type. unbind clears these
 * fields before the base clears the title bar.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

/**
 * Looks up the three views of AdvanceSaleClassListFragment.
 */
public class AdvanceSaleClassListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private AdvanceSaleClassListFragment target;

  @UiThread
  public AdvanceSaleClassListFragment_ViewBinding(AdvanceSaleClassListFragment target, View source) {
    super(target, source);
    // The target is kept so that unbind can null the same fragment's fields.
    this.target = target;

    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    AdvanceSaleClassListFragment target = this.target;
    // A second unbind on the same binding throws, because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;

    // Called last so the base can clear the title bar and drop its own target.
    super.unbind();
  }
}
