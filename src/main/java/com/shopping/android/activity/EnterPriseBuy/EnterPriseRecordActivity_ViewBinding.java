/*
 * Binds the record screen's tab strip and pager fields to views found by id, using the window's
 * decor view by default, and clears them on unbind. A second unbind throws IllegalStateException
 * because target is already null.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.gxz.PagerSlidingTabStrip;
import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

public class EnterPriseRecordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterPriseRecordActivity target;

  @UiThread
  public EnterPriseRecordActivity_ViewBinding(EnterPriseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterPriseRecordActivity_ViewBinding(EnterPriseRecordActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    EnterPriseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;

    // The superclass clears its own bindings after this class's two fields.
    super.unbind();
  }
}
