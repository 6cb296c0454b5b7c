/*
 * Connects MyCollectionActivity's annotated fields to views found under a root view, and sends
 * clicks on the back area, the edit label and the cancel-collection bar to onViewClicked. unbind
 * undoes this by clearing every field, removing the three listeners and then calling the parent
 * unbind.
 */
package com.shopping.android.activity;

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

public class MyCollectionActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind call throws.
   */
  private MyCollectionActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View rlLeftsBackView;
  private View tvChoiseTextView;
  private View cancleCollectionLayoutView;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // The description string names the field and method and goes into the error raised when a
    // required view is missing.
    view = Utils.findRequiredView(source, R.id.rl_lefts_back, "field 'rlLeftsBack' and method 'onViewClicked'");
    target.rlLeftsBack = Utils.castView(view, R.id.rl_lefts_back, "field 'rlLeftsBack'", RelativeLayout.class);
    rlLeftsBackView = view;
    // Clicks pass through a debouncing listener before reaching onViewClicked, which is shared by
    // all three views and switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choise_text, "field 'tvRightText' and method 'onViewClicked'");
    target.tvRightText = Utils.castView(view, R.id.tv_choise_text, "field 'tvRightText'", TextView.class);
    tvChoiseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.rlTitlebar = Utils.findRequiredViewAsType(source, R.id.rl_titlebar, "field 'rlTitlebar'", LinearLayout.class);
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recyclerView, "field 'collectionRecyclerView'", RecyclerView.class);
    target.tvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'tvNoinfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancle_collection_layout, "field 'cancleCollectionLayout' and method 'onViewClicked'");
    target.cancleCollectionLayout = Utils.castView(view, R.id.cancle_collection_layout, "field 'cancleCollectionLayout'", LinearLayout.class);
    cancleCollectionLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.show_layout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'show_layout'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeft = null;
    target.rlLeftsBack = null;
    target.tvRightText = null;
    target.tvCenterTitle = null;
    target.rlTitlebar = null;
    target.view01 = null;
    target.collectionRecyclerView = null;
    target.tvNoinfo = null;
    target.cancleCollectionLayout = null;
    target.show_layout = null;
    target.refreshLayout = null;

    // Dropping the listeners stops the views from keeping a reference to the cleared activity.
    rlLeftsBackView.setOnClickListener(null);
    rlLeftsBackView = null;
    tvChoiseTextView.setOnClickListener(null);
    tvChoiseTextView = null;
    cancleCollectionLayoutView.setOnClickListener(null);
    cancleCollectionLayoutView = null;

    // The parent's bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
