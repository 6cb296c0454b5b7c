/*
 * Connects the record fragment's three annotated fields to views in the given layout and clears
 * them again on unbind. The constructor looks up each view by id and requires it to exist with the
 * declared type, failing otherwise. Unbind may run once: it nulls the fields, then lets the base
 * binding release its own.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class EnterPriseRecordFragment_ViewBinding extends BaseFragment_ViewBinding {
  private EnterPriseRecordFragment target;

  @UiThread
  public EnterPriseRecordFragment_ViewBinding(EnterPriseRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recordeRecyclerview = Utils.findRequiredViewAsType(source, R.id.recorde_recyclerview, "field 'recordeRecyclerview'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EnterPriseRecordFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recordeRecyclerview = null;
    target.noContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
