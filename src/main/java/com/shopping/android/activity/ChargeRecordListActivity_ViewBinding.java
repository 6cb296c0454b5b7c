/*
 * Finds the record list and refresh layout for ChargeRecordListActivity after the base class binds
 * the title bar, and clears both on unbind. No click listeners are set, so unbind only nulls
 * fields before calling the base unbind.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class ChargeRecordListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargeRecordListActivity target;

  @UiThread
  public ChargeRecordListActivity_ViewBinding(ChargeRecordListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeRecordListActivity_ViewBinding(ChargeRecordListActivity target, View source) {
    // The base constructor runs first and binds the title bar from the same source view.
    super(target, source);

    this.target = target;

    target.recodeRecyclerview = Utils.findRequiredViewAsType(source, R.id.recode_recyclerview, "field 'recodeRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChargeRecordListActivity target = this.target;
    // A second unbind throws because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recodeRecyclerview = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
