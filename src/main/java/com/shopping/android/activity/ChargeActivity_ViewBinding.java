/*
 * Connects ChargeActivity's rule grid and submit button after the base class binds the title bar.
 * A single lookup of the submit button fills the chargeSubmit field and also gets the click
 * listener. That listener calls the no-argument onViewClicked.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class ChargeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChargeActivity target;

  private View view2131230893;

  @UiThread
  public ChargeActivity_ViewBinding(ChargeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChargeActivity_ViewBinding(final ChargeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.chargeRecyclerview = Utils.findRequiredViewAsType(source, R.id.charge_recyclerview, "field 'chargeRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.charge_submit, "field 'chargeSubmit' and method 'onViewClicked'");
    // castView checks that the view already found is a Button before assigning it.
    target.chargeSubmit = Utils.castView(view, R.id.charge_submit, "field 'chargeSubmit'", Button.class);
    // Kept so unbind can remove the listener.
    view2131230893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChargeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chargeRecyclerview = null;
    target.chargeSubmit = null;

    view2131230893.setOnClickListener(null);
    view2131230893 = null;

    // Called last so the base class clears the title bar and runs its own already-cleared check.
    super.unbind();
  }
}
