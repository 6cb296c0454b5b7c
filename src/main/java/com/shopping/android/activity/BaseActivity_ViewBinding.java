/*
 * Fills the shared title bar field of a BaseActivity from a view tree and clears it on unbind. The
 * one-argument constructor searches the window's decor view. Subclasses call the two-argument
 * constructor first and this unbind last.
 */
package com.shopping.android.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.customview.titlebar.MyTitleBarView;

public class BaseActivity_ViewBinding implements Unbinder {
  private BaseActivity target;

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseActivity_ViewBinding(BaseActivity target, View source) {
    this.target = target;

    target.my_titlebar = Utils.findRequiredViewAsType(source, R.id.my_titlebar, "field 'my_titlebar'", MyTitleBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseActivity target = this.target;
    // Nulling the target before clearing fields makes a second unbind throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.my_titlebar = null;
  }
}
