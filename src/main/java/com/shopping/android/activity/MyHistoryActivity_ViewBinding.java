/*
 * Connects MyHistoryActivity's annotated fields to views looked up under a root view. Clicks on
 * the back area, right label, select-all bar and delete button are routed to onViewClicked through
 * debouncing listeners. unbind undoes this: it nulls the fields, removes the listeners, and can
 * run only once.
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

public class MyHistoryActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held until unbind. Null means the bindings have already been cleared.
   */
  private MyHistoryActivity target;

  /**
   * The four clickable views are kept so that unbind can detach their listeners.
   */
  private View rlLeftsBackView;
  private View tvChoiseTextView;
  private View selectLayoutView;
  private View delTvView;

  @UiThread
  public MyHistoryActivity_ViewBinding(MyHistoryActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHistoryActivity_ViewBinding(final MyHistoryActivity target, View source) {
    // The base class binds its own views before this class fills in the subclass fields.
    super(target, source);

    this.target = target;

    View view;
    // Throws, with the given field description, if the id is missing from the layout or the view
    // has the wrong type.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    // Views that also have a click handler are found once, cast to the field type, remembered, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.rl_lefts_back, "field 'rlLeftsBack' and method 'onViewClicked'");
    target.rlLeftsBack = Utils.castView(view, R.id.rl_lefts_back, "field 'rlLeftsBack'", RelativeLayout.class);
    rlLeftsBackView = view;
    // The debouncing listener filters out rapid repeat taps and passes the view to onViewClicked,
    // which switches on its id.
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
    // Kept as a plain View, so no cast is needed.
    target.view01 = Utils.findRequiredView(source, R.id.view01, "field 'view01'");
    target.collectionRecyclerView = Utils.findRequiredViewAsType(source, R.id.collection_recyclerView, "field 'collectionRecyclerView'", RecyclerView.class);
    target.tvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'tvNoinfo'", TextView.class);
    target.cancleCollectionLayout = Utils.findRequiredViewAsType(source, R.id.cancle_collection_layout, "field 'cancleCollectionLayout'", LinearLayout.class);
    target.show_layout = Utils.findRequiredViewAsType(source, R.id.show_layout, "field 'show_layout'", LinearLayout.class);
    target.allSelectImg = Utils.findRequiredViewAsType(source, R.id.all_select_img, "field 'allSelectImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.select_layout, "field 'selectLayout' and method 'onViewClicked'");
    target.selectLayout = Utils.castView(view, R.id.select_layout, "field 'selectLayout'", LinearLayout.class);
    selectLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.del_tv, "field 'delTv' and method 'onViewClicked'");
    target.delTv = Utils.castView(view, R.id.del_tv, "field 'delTv'", TextView.class);
    delTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyHistoryActivity target = this.target;
    // Calling unbind a second time fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field so the activity no longer holds references to its views.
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
    target.allSelectImg = null;
    target.selectLayout = null;
    target.delTv = null;
    target.refreshLayout = null;

    // Listeners are removed from the remembered views so that later clicks no longer reach the
    // activity.
    rlLeftsBackView.setOnClickListener(null);
    rlLeftsBackView = null;
    tvChoiseTextView.setOnClickListener(null);
    tvChoiseTextView = null;
    selectLayoutView.setOnClickListener(null);
    selectLayoutView = null;
    delTvView.setOnClickListener(null);
    delTvView = null;

    // Base-class bindings are cleared last, after this class's own fields.
    super.unbind();
  }
}
