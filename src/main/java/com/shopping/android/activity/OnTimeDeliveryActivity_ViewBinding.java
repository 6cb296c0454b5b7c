/*
 * Generated ButterKnife binding for OnTimeDeliveryActivity. Its constructor looks up the image,
 * tab layout and pager by id under a root view and stores them in the activity's fields, and
 * unbind sets those fields back to null. The one-argument constructor uses the window's decor view
 * as the root.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.shopping.android.R;

public class OnTimeDeliveryActivity_ViewBinding extends BaseActivity_ViewBinding {
  private OnTimeDeliveryActivity target;

  @UiThread
  public OnTimeDeliveryActivity_ViewBinding(OnTimeDeliveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnTimeDeliveryActivity_ViewBinding(OnTimeDeliveryActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has the wrong type; the
    // field string is used in that error message.
    target.foodTopImg = Utils.findRequiredViewAsType(source, R.id.food_top_img, "field 'foodTopImg'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    OnTimeDeliveryActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodTopImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    super.unbind();
  }
}
