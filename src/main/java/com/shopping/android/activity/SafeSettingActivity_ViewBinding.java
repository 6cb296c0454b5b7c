/*
 * Attaches debounced click listeners to safe_change_pwd_tv and safe_logout_tv, and both forward
 * the clicked view to SafeSettingActivity.onViewClicked. No field of the activity is set here, so
 * the two views are held only in this class's own fields. unbind uses those fields to detach the
 * listeners before the superclass clears the title bar bindings. The one-argument constructor
 * looks the views up from the window's decor view.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

/**
 * Routes the two rows to onViewClicked on top of the title bar bound by the superclass.
 */
public class SafeSettingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SafeSettingActivity target;

  private View viewSafeChangePwd;

  private View viewSafeLogout;

  @UiThread
  public SafeSettingActivity_ViewBinding(SafeSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeSettingActivity_ViewBinding(final SafeSettingActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description names only the method, so a layout without this id fails here with an
    // exception that points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.safe_change_pwd_tv, "method 'onViewClicked'");
    viewSafeChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.safe_logout_tv, "method 'onViewClicked'");
    viewSafeLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SafeSettingActivity target = this.target;
    // Unbinding twice throws. After that check, the target reference is dropped before the
    // listeners are detached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewSafeChangePwd.setOnClickListener(null);
    viewSafeChangePwd = null;
    viewSafeLogout.setOnClickListener(null);
    viewSafeLogout = null;

    super.unbind();
  }
}
