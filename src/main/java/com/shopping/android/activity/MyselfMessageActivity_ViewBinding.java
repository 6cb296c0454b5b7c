/*
 * Finds the profile screen's views in the activity's layout and stores them in the activity's
 * fields. Clicks on the avatar, the avatar row, the address row, the account-safety row and the
 * confirm text all go to onViewClicked with the clicked view, so the activity can switch on its
 * id. Each clickable view is also kept here so unbind can detach its listener. unbind clears the
 * target, its fields and those listeners before the base binding cleans up.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MyselfMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyselfMessageActivity target;

  /**
   * There is one field per clickable view; the two text fields are bound without listeners and so
   * have no entry here.
   */
  private View view7f080154;

  private View view7f0800eb;

  private View view7f080124;

  private View view7f080175;

  private View view7f080345;

  @UiThread
  public MyselfMessageActivity_ViewBinding(MyselfMessageActivity target) {
    // Searches from the decor view, so a missing id fails with an exception that names the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyselfMessageActivity_ViewBinding(final MyselfMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView and then castView are used instead of findRequiredViewAsType because the
    // untyped view is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.head_img, "field 'headImg' and method 'onViewClicked'");
    target.headImg = Utils.castView(view, R.id.head_img, "field 'headImg'", CircleImageView.class);
    view7f080154 = view;
    // DebouncingOnClickListener drops further taps until the main thread has handled the current
    // one, so a rapid double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.userhead_layout, "field 'userheadLayout' and method 'onViewClicked'");
    target.userheadLayout = Utils.castView(view, R.id.userhead_layout, "field 'userheadLayout'", LinearLayout.class);
    view7f0800eb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.adress_layout, "field 'adressLayout' and method 'onViewClicked'");
    target.adressLayout = Utils.castView(view, R.id.adress_layout, "field 'adressLayout'", LinearLayout.class);
    view7f080124 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.account_Safe_layout, "field 'accountSafeLayout' and method 'onViewClicked'");
    target.accountSafeLayout = Utils.castView(view, R.id.account_Safe_layout, "field 'accountSafeLayout'", LinearLayout.class);
    view7f080175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_tv, "field 'okTv' and method 'onViewClicked'");
    target.okTv = Utils.castView(view, R.id.ok_tv, "field 'okTv'", TextView.class);
    view7f080345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyselfMessageActivity target = this.target;
    // The target is read and nulled first, so a second unbind throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.userheadLayout = null;
    target.usernameEdit = null;
    target.phoneEdit = null;
    target.adressLayout = null;
    target.accountSafeLayout = null;
    target.okTv = null;

    // Listeners are removed through the stored views because the activity fields were already
    // cleared above.
    view7f080154.setOnClickListener(null);
    view7f080154 = null;
    view7f0800eb.setOnClickListener(null);
    view7f0800eb = null;
    view7f080124.setOnClickListener(null);
    view7f080124 = null;
    view7f080175.setOnClickListener(null);
    view7f080175 = null;
    view7f080345.setOnClickListener(null);
    view7f080345 = null;

    super.unbind();
  }
}
