/*
 * Finds the three views that MyOrderSearchResultActivity marks with @BindView inside a root view
 * and stores them on the activity; unbind clears them again. The one-argument constructor uses the
 * window's decor view as that root. findRequiredViewAsType fails when an id is missing or has the
 * wrong type, and the string passed names the field in that error.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class MyOrderSearchResultActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderSearchResultActivity target;

  @UiThread
  public MyOrderSearchResultActivity_ViewBinding(MyOrderSearchResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderSearchResultActivity_ViewBinding(MyOrderSearchResultActivity target, View source) {
    super(target, source);

    this.target = target;

    target.shoppingOrderRecyclerView = Utils.findRequiredViewAsType(source, R.id.result_recyclerview, "field 'shoppingOrderRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderSearchResultActivity target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shoppingOrderRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
