/*
 * Binds the forgot-password screen's views into the activity's fields and routes clicks on the
 * SMS-code link, the option header and the submit button to the activity's onViewClick. The
 * constructor first lets the base binding do its own work, then looks up each view under the given
 * source view, failing if one is missing. unbind reverses this: it clears the activity's fields,
 * detaches the three listeners and then calls the base unbind. It may run only once per binding.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class ForgetPwdActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForgetPwdActivity target;

  /**
   * Kept only so unbind can detach the click listeners set on these views.
   */
  private View tvGetSmsCodeView;
  private View llOptionHeadView;
  private View btUserForgetPwdView;

  @UiThread
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    // The base binding runs first, so its bindings exist before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.et_find_phone = Utils.findRequiredViewAsType(source, R.id.et_find_phone, "field 'et_find_phone'", EditText.class);
    target.et_user_pwd = Utils.findRequiredViewAsType(source, R.id.et_user_pwd, "field 'et_user_pwd'", EditText.class);
    target.et_user_pwd_again = Utils.findRequiredViewAsType(source, R.id.et_user_pwd_again, "field 'et_user_pwd_again'", EditText.class);
    target.et_sms_code = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'et_sms_code'", EditText.class);
    // One lookup serves both the field and the click handler, so the error text names both when
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_get_sms_code, "field 'tv_get_sms_code' and method 'onViewClick'");
    target.tv_get_sms_code = Utils.castView(view, R.id.tv_get_sms_code, "field 'tv_get_sms_code'", TextView.class);
    tvGetSmsCodeView = view;
    // The debouncing listener drops repeated taps that arrive before the next frame, so
    // onViewClick runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tv_phone_head = Utils.findRequiredViewAsType(source, R.id.tv_phone_head, "field 'tv_phone_head'", TextView.class);
    // This view gets a click handler but no field, so the reference is kept only here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_option_head, "method 'onViewClick'");
    llOptionHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_user_forget_pwd, "method 'onViewClick'");
    btUserForgetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_find_phone = null;
    target.et_user_pwd = null;
    target.et_user_pwd_again = null;
    target.et_sms_code = null;
    target.tv_get_sms_code = null;
    target.tv_phone_head = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    tvGetSmsCodeView.setOnClickListener(null);
    tvGetSmsCodeView = null;
    llOptionHeadView.setOnClickListener(null);
    llOptionHeadView = null;
    btUserForgetPwdView.setOnClickListener(null);
    btUserForgetPwdView = null;

    // The base unbind runs last, after this class has cleared everything it set.
    super.unbind();
  }
}
