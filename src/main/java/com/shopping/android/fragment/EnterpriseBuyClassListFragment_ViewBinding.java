/*
 * Connects the goods-list fragment's three annotated fields to views in the given layout and
 * clears them again on unbind. The constructor looks up each view by id and requires it to exist
 * with the declared type, failing otherwise. Unbind may run once: it nulls the fields, then lets
 * the base binding release its own.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class EnterpriseBuyClassListFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EnterpriseBuyClassListFragment target;

  @UiThread
  public EnterpriseBuyClassListFragment_ViewBinding(EnterpriseBuyClassListFragment target,
      View source) {
    super(target, source);

    this.target = target;

    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EnterpriseBuyClassListFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
