/*
 * Connects AddressAddActivity's layout views to its fields and routes clicks on the place-name and
 * submit views to onViewClicked. unbind clears these links again. The constructor looks up each
 * view in the source view and fails if a required one is missing. It keeps the two clickable views
 * so unbind can remove their listeners.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class AddressAddActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AddressAddActivity target;

  private View view2131230721;

  private View view2131231517;

  @UiThread
  public AddressAddActivity_ViewBinding(AddressAddActivity target) {
    // With no source view given, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.usernameEdit = Utils.findRequiredViewAsType(source, R.id.username_edit, "field 'usernameEdit'", EditText.class);
    target.phoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'phoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.Address_name_tv, "field 'AddressNameTv' and method 'onViewClicked'");
    target.AddressNameTv = Utils.castView(view, R.id.Address_name_tv, "field 'AddressNameTv'", TextView.class);
    view2131230721 = view;
    // DebouncingOnClickListener drops repeated clicks in quick succession, so a fast double tap
    // reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.addressContentEdit = Utils.findRequiredViewAsType(source, R.id.address_content_edit, "field 'addressContentEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_address_tv, "field 'submitAddressTv' and method 'onViewClicked'");
    target.submitAddressTv = Utils.castView(view, R.id.submit_address_tv, "field 'submitAddressTv'", TextView.class);
    view2131231517 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddressAddActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.usernameEdit = null;
    target.phoneEdit = null;
    target.AddressNameTv = null;
    target.addressContentEdit = null;
    target.submitAddressTv = null;

    // Listeners are removed before the references are dropped, so these views no longer hold the
    // activity through their callbacks.
    view2131230721.setOnClickListener(null);
    view2131230721 = null;
    view2131231517.setOnClickListener(null);
    view2131231517 = null;

    // The base class bindings are cleared last.
    super.unbind();
  }
}
