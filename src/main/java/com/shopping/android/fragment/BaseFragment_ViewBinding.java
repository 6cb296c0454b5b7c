/*
 * ButterKnife-style binding of BaseFragment's title bar. It stores the target, so unbind can null
 * the field once; a second call throws.
 */
package com.shopping.android.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.customview.titlebar.MyTitleBarView;

/**
 * Binds the title bar into BaseFragment. Subclass bindings call this constructor first and call
 * this unbind last.
 */
public class BaseFragment_ViewBinding implements Unbinder {
  private BaseFragment target;

  @UiThread
  public BaseFragment_ViewBinding(BaseFragment target, View source) {
    this.target = target;

    // Throws if the layout has no my_titlebar view or that view is not a MyTitleBarView.
    target.my_titlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'my_titlebar'", MyTitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first means a repeated unbind hits the check above.
    this.target = null;

    target.my_titlebar = null;
  }
}
