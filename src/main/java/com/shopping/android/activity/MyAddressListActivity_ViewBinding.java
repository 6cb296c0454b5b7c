/*
 * Connects MyAddressListActivity's view fields and its add-address click to views looked up by id,
 * and clears them again on unbind. The one-argument constructor searches the activity's decor
 * view. The two-argument one searches the given source view after the base binding has run. Each
 * lookup throws if a view is missing or has the wrong type, so the layout ids must match these
 * fields.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class MyAddressListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyAddressListActivity target;

  private View addressAddLayout;

  @UiThread
  public MyAddressListActivity_ViewBinding(MyAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressListActivity_ViewBinding(final MyAddressListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.addressRecyclerview = Utils.findRequiredViewAsType(source, R.id.address_recyclerview, "field 'addressRecyclerview'", RecyclerView.class);
    target.no_content = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'no_content'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.address_add_layout, "method 'onViewClicked'");
    addressAddLayout = view;
    // DebouncingOnClickListener drops clicks that follow too quickly, so a double tap starts the
    // add screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    MyAddressListActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressRecyclerview = null;
    target.no_content = null;
    target.refreshLayout = null;

    // The stored add-button view loses its listener before the reference is dropped.
    addressAddLayout.setOnClickListener(null);
    addressAddLayout = null;

    super.unbind();
  }
}
