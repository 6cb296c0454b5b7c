/*
 * Connects EnterpriseRegistActivity's annotated fields to views in the layout and routes clicks on
 * the address and save views to onViewClicked. The constructor fills the fields and attaches
 * listeners. unbind undoes both in reverse and may run only once.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

public class EnterpriseRegistActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * This is cleared in unbind, and a second unbind uses the null to detect the repeat.
   */
  private EnterpriseRegistActivity target;

  /**
   * The two clickable views are kept so that unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View view2131230781;

  private View view2131230783;

  @UiThread
  public EnterpriseRegistActivity_ViewBinding(EnterpriseRegistActivity target) {
    // When no source view is given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseRegistActivity_ViewBinding(final EnterpriseRegistActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A view that is missing, or of the wrong type, throws here instead of leaving a null field.
    target.enterpriseName = Utils.findRequiredViewAsType(source, R.id.enterprise_name, "field 'enterpriseName'", EditText.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", EditText.class);
    target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", EditText.class);
    view = Utils.findRequiredView(source, R.id.add_address, "field 'addAddress' and method 'onViewClicked'");
    target.addAddress = Utils.castView(view, R.id.add_address, "field 'addAddress'", TextView.class);
    view2131230781 = view;
    // Clicks go through a debouncing listener, so a repeated click arriving too soon is dropped
    // before reaching onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_saveaddress, "field 'addSaveaddress' and method 'onViewClicked'");
    target.addSaveaddress = Utils.castView(view, R.id.add_saveaddress, "field 'addSaveaddress'", TextView.class);
    view2131230783 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseRegistActivity target = this.target;
    // A second call throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseName = null;
    target.username = null;
    target.phoneTv = null;
    target.addAddress = null;
    target.addSaveaddress = null;

    view2131230781.setOnClickListener(null);
    view2131230781 = null;
    view2131230783.setOnClickListener(null);
    view2131230783 = null;

    // The parent's bindings are released only after this class's own fields and listeners are
    // cleared.
    super.unbind();
  }
}
