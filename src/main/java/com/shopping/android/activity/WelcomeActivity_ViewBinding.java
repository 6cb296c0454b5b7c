/*
 * Connects WelcomeActivity's text, image, layout and countdown fields to the views with matching
 * ids under a root view, after the base binding has done its own lookups, and sets them back to
 * null on unbind. Each lookup is required, so a missing view or a view of the wrong type fails at
 * bind time rather than on first use.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.shopping.android.R;

public class WelcomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WelcomeActivity target;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    // With no explicit source, the lookups search the activity window's decor view, so they only
    // succeed once the content layout is in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.adv_start = Utils.findRequiredViewAsType(source, R.id.adv_start, "field 'adv_start'", ImageView.class);
    target.tvLayout = Utils.findRequiredViewAsType(source, R.id.tv_layout, "field 'tvLayout'", LinearLayout.class);
    target.cuntdownView = Utils.findRequiredViewAsType(source, R.id.cuntdown_view, "field 'cuntdownView'", CountdownView.class);
    target.bottomIcon = Utils.findRequiredViewAsType(source, R.id.bottom_icon, "field 'bottomIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    WelcomeActivity target = this.target;
    // A second unbind is rejected, and clearing target first makes each binding instance
    // single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNext = null;
    target.adv_start = null;
    target.tvLayout = null;
    target.cuntdownView = null;
    target.bottomIcon = null;

    // This class clears its own fields before the base class clears its own, which reverses the
    // constructor's order.
    super.unbind();
  }
}
