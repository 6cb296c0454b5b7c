/*
 * Connects ChangePwdActivity's three password fields and its submit button after the base class
 * binds the title bar. The button is kept in a field so unbind can detach its click listener. The
 * base unbind then clears the title bar.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class ChangePwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChangePwdActivity target;

  /**
   * Holds the submit button only so unbind can remove the listener set in the constructor.
   */
  private View view2131230846;

  @UiThread
  public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.et_old_user_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_user_pwd, "field 'et_old_user_pwd'", EditText.class);
    target.et_new_user_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_user_pwd, "field 'et_new_user_pwd'", EditText.class);
    target.et_new_user_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_new_user_pwd_again, "field 'et_new_user_pwd_again'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_submit_password, "method 'onViewClicked'");
    view2131230846 = view;
    // The listener passes the clicked view on to onViewClicked, whose switch checks its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_old_user_pwd = null;
    target.et_new_user_pwd = null;
    target.et_new_user_pwd_again = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    view2131230846.setOnClickListener(null);
    view2131230846 = null;

    super.unbind();
  }
}
