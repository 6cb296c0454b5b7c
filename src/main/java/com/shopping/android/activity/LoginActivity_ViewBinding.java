/*
 * Connects a LoginActivity to its layout. It fills two EditText and two TextView fields by id
 * lookup. Six clickable views all send their clicks to the single onViewClick(View) method, which
 * receives the clicked view and so can tell them apart. Each clickable view is kept in its own
 * field only so unbind can detach its listener. unbind may run once: it nulls the target and the
 * four fields, removes all six listeners, then defers to the base binding.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class LoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LoginActivity target;

  /**
   * Holds a clicked view for unbind; the five fields below serve the same purpose for the other
   * listeners.
   */
  private View view2131231414;

  private View view2131231208;

  private View view2131231213;

  private View view2131231603;

  private View view2131230845;

  private View view2131231630;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    super(target, source);

    this.target = target;

    // Reused for each clickable lookup before the view is copied into its own field.
    View view;
    target.et_account_phone = Utils.findRequiredViewAsType(source, R.id.et_account_phone, "field 'et_account_phone'", EditText.class);
    target.et_account_pwd = Utils.findRequiredViewAsType(source, R.id.et_account_pwd, "field 'et_account_pwd'", EditText.class);
    target.tv_phone_head = Utils.findRequiredViewAsType(source, R.id.tv_phone_head, "field 'tv_phone_head'", TextView.class);
    target.registRuleTv = Utils.findRequiredViewAsType(source, R.id.regist_rule_tv, "field 'registRuleTv'", TextView.class);
    // The activity has no field for this view, so the error raised for a missing id names only the
    // method.
    view = Utils.findRequiredView(source, R.id.rl_login_back, "method 'onViewClick'");
    view2131231414 = view;
    // Passing v lets onViewClick branch on which view was clicked. Debouncing drops a second click
    // that comes before the main thread has handled the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_option_head, "method 'onViewClick'");
    view2131231208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClick'");
    view2131231603 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClick'");
    view2131231630 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_account_login, "method 'onViewClick'");
    view2131230845 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_agreement, "method 'onViewClick'");
    view2131231213 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a second unbind, which would otherwise call methods on views already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_account_phone = null;
    target.et_account_pwd = null;
    target.tv_phone_head = null;
    target.registRuleTv = null;

    // Each stored view loses its listener so it no longer holds the activity; these six pairs
    // match the six listeners set in the constructor.
    view2131231414.setOnClickListener(null);
    view2131231414 = null;
    view2131231208.setOnClickListener(null);
    view2131231208 = null;
    view2131231603.setOnClickListener(null);
    view2131231603 = null;
    view2131231630.setOnClickListener(null);
    view2131231630 = null;
    view2131230845.setOnClickListener(null);
    view2131230845 = null;
    view2131231213.setOnClickListener(null);
    view2131231213 = null;

    // The base binding is released last, after this class's own references.
    super.unbind();
  }
}
