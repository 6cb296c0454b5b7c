/*
 * Connects TabThreeFragment's annotated fields to the views with matching ids under the given root
 * view. Lookups go through findRequiredView, and the description string passed with each lookup
 * names the field for error reporting. Clicks on the select-all image and on the submit text are
 * both sent to onViewClicked, which switches on the view id. unbind works only once: it sets the
 * target's view fields to null, removes both click listeners, and throws IllegalStateException if
 * it is called again.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class TabThreeFragment_ViewBinding extends BaseFragment_ViewBinding {
  private TabThreeFragment target;

  /**
   * The clicked views are kept so that unbind can remove their listeners after the target's fields
   * are set to null.
   */
  private View allCheckImgView;

  private View submitView;

  @UiThread
  public TabThreeFragment_ViewBinding(final TabThreeFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", LinearLayout.class);
    target.cartRecyclerview = Utils.findRequiredViewAsType(source, R.id.cart_recyclerview, "field 'cartRecyclerview'", RecyclerView.class);
    target.foodRecyclerview = Utils.findRequiredViewAsType(source, R.id.food_recyclerview, "field 'foodRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.all_check_img, "field 'allCheckImg' and method 'onViewClicked'");
    target.allCheckImg = Utils.castView(view, R.id.all_check_img, "field 'allCheckImg'", ImageView.class);
    allCheckImgView = view;
    // A DebouncingOnClickListener drops clicks that follow too closely after one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.foodAllPrice = Utils.findRequiredViewAsType(source, R.id.food_all_price, "field 'foodAllPrice'", TextView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", RelativeLayout.class);
    target.like_layout = Utils.findRequiredViewAsType(source, R.id.like_layout, "field 'like_layout'", LinearLayout.class);
    target.NoLayout = Utils.findRequiredViewAsType(source, R.id.no_layout, "field 'NoLayout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    TabThreeFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topLayout = null;
    target.cartRecyclerview = null;
    target.foodRecyclerview = null;
    target.allCheckImg = null;
    target.submit = null;
    target.foodAllPrice = null;
    target.bottomLayout = null;
    target.like_layout = null;
    target.NoLayout = null;
    target.refreshLayout = null;

    // Removing the listeners means a late click cannot reach a target whose views have been
    // cleared.
    allCheckImgView.setOnClickListener(null);
    allCheckImgView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    // The base binding then clears what it bound for the base fragment.
    super.unbind();
  }
}
