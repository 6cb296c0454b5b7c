package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

/**
 * Connects EnterpriseBuyActivity's annotated fields and click handlers to views in its layout, on
 * top of whatever the base binding connects. The constructor looks up each view by id and sets the
 * fields. The search button and the cart layout each get a listener that forwards the click to
 * onViewClicked, with rapid repeat clicks dropped. unbind reverses this by clearing the fields and
 * listeners, and it throws if called a second time.
 */
public class EnterpriseBuyActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EnterpriseBuyActivity target;

  private View enterpriseSearchTvView;
  private View enterpriseCartLayoutView;

  @UiThread
  public EnterpriseBuyActivity_ViewBinding(EnterpriseBuyActivity target) {
    // With no source view given, the search starts from the activity window's decor view, which
    // covers the whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseBuyActivity_ViewBinding(final EnterpriseBuyActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.enterpriseSearchEdit = Utils.findRequiredViewAsType(source, R.id.enterprise_search_edit, "field 'enterpriseSearchEdit'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.enterpriseCartNum = Utils.findRequiredViewAsType(source, R.id.enterprise_cart_num, "field 'enterpriseCartNum'", TextView.class);
    // The search button has no field and is only found to attach its click listener; it is kept in
    // enterpriseSearchTvView so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.enterprise_search_tv, "method 'onViewClicked'");
    enterpriseSearchTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Here one lookup serves two uses: the view is cast to LinearLayout for the field and also
    // gets the click listener.
    view = Utils.findRequiredView(source, R.id.enterprise_cart_layout, "field 'enterpriseCartLayout' and method 'onViewClicked'");
    target.enterpriseCartLayout = Utils.castView(view, R.id.enterprise_cart_layout, "field 'enterpriseCartLayout'", LinearLayout.class);
    enterpriseCartLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EnterpriseBuyActivity target = this.target;
    // Clearing target first makes any further unbind call fail with this exception instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.enterpriseSearchEdit = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.enterpriseCartNum = null;
    target.enterpriseCartLayout = null;

    // Removing the listeners stops later clicks from calling into the activity after it is
    // unbound.
    enterpriseSearchTvView.setOnClickListener(null);
    enterpriseSearchTvView = null;
    enterpriseCartLayoutView.setOnClickListener(null);
    enterpriseCartLayoutView = null;

    // The base binding is released last, after this class's own fields and listeners.
    super.unbind();
  }
}
