/*
 * Assigns an IntegralListActivity's recycler view and refresh layout from its view tree and clears
 * them on unbind. It sets no click listeners, so unbind only nulls these two fields before calling
 * the base cleanup.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class IntegralListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private IntegralListActivity target;

  /**
   * Uses the decor view as the search root, so the content view must already be set.
   */
  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralListActivity_ViewBinding(IntegralListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.integralRecyclerview = Utils.findRequiredViewAsType(source, R.id.integral_recyclerview, "field 'integralRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    IntegralListActivity target = this.target;
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.integralRecyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
