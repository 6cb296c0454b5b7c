/*
 * Connects ShopFoodClassListActivity's fields and click handlers to the views of its layout, and
 * undoes that in unbind. The constructor looks up each required view by id and casts it to the
 * field's type. For clickable ids it keeps the view in a field and installs a debouncing listener:
 * the advert image calls the no-argument onViewClicked, while the expand tab, back button and
 * type_right call onViewClicked(View). unbind nulls the target's fields, removes the four
 * listeners and then lets the base class clear its own.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;
import com.warmtel.expandtab.ExpandPopTabView;

public class ShopFoodClassListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ShopFoodClassListActivity target;

  private View foodTopImgClick;
  private View expandtabClick;
  private View rlLeftBackClick;
  private View typeRightClick;

  @UiThread
  public ShopFoodClassListActivity_ViewBinding(ShopFoodClassListActivity target) {
    // Binding from the activity searches for ids under its window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopFoodClassListActivity_ViewBinding(final ShopFoodClassListActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is not found; the description text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.food_top_img, "field 'foodTopImg' and method 'onViewClicked'");
    target.foodTopImg = Utils.castView(view, R.id.food_top_img, "field 'foodTopImg'", ImageView.class);
    foodTopImgClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.foodRecyclerView = Utils.findRequiredViewAsType(source, R.id.food_recyclerView, "field 'foodRecyclerView'", RecyclerView.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvRightText = Utils.findRequiredViewAsType(source, R.id.tv_right_text1, "field 'tvRightText'", TextView.class);
    target.ivRightImage = Utils.findRequiredViewAsType(source, R.id.iv_right_image1, "field 'ivRightImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.expandtab_view, "field 'expandtab_view' and method 'onViewClicked'");
    target.expandtab_view = Utils.castView(view, R.id.expandtab_view, "field 'expandtab_view'", ExpandPopTabView.class);
    expandtabClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shopfood_view = Utils.findRequiredView(source, R.id.shopfood_view, "field 'shopfood_view'");
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.class_type_titlename, "field 'tvCenterTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_left_back1, "method 'onViewClicked'");
    rlLeftBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_right, "method 'onViewClicked'");
    typeRightClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopFoodClassListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.foodTopImg = null;
    target.foodRecyclerView = null;
    target.noContent = null;
    target.refreshLayout = null;
    target.tvRightText = null;
    target.ivRightImage = null;
    target.expandtab_view = null;
    target.shopfood_view = null;
    target.tvCenterTitle = null;

    // Listeners are removed so the views stop calling into the activity after unbinding.
    foodTopImgClick.setOnClickListener(null);
    foodTopImgClick = null;
    expandtabClick.setOnClickListener(null);
    expandtabClick = null;
    rlLeftBackClick.setOnClickListener(null);
    rlLeftBackClick = null;
    typeRightClick.setOnClickListener(null);
    typeRightClick = null;

    super.unbind();
  }
}
