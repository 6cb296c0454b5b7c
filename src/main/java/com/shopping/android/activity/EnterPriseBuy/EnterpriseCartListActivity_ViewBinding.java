/*
 * Connects EnterpriseCartListActivity's view fields to the views with matching ids and routes
 * clicks on six of them to onViewClicked. The constructor looks up each view under the given root,
 * checks its type and assigns it straight into the activity's fields. unbind later clears those
 * fields and detaches the listeners. The two must be called in that order, and unbind may run only
 * once.
 */
package com.shopping.android.activity.EnterPriseBuy;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.activity.BaseActivity_ViewBinding;

/**
 * Extends the base binding, so the base activity's own views are bound by super first and released
 * by super.unbind last.
 */
public class EnterpriseCartListActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Cleared in unbind; a null here marks the binding as already released.
   */
  private EnterpriseCartListActivity target;

  /**
   * Each clickable view is kept so that unbind can remove its listener after the activity fields
   * are nulled.
   */
  private View rlLeftsBackView;
  private View tvChoiseTextView;
  private View checkAllLayoutView;
  private View cartPeisongTimeView;
  private View cartDelTvView;
  private View submitTvView;

  @UiThread
  public EnterpriseCartListActivity_ViewBinding(EnterpriseCartListActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnterpriseCartListActivity_ViewBinding(final EnterpriseCartListActivity target,
      View source) {
    // Super runs first to bind the base activity's views.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView fails with an error naming this field and method if the layout lacks the
    // id; castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_lefts_back, "field 'rlLeftsBack' and method 'onViewClicked'");
    target.rlLeftsBack = Utils.castView(view, R.id.rl_lefts_back, "field 'rlLeftsBack'", RelativeLayout.class);
    rlLeftsBackView = view;
    // The debouncing listener ignores a repeat click until its pending reset runs, so a quick
    // double tap calls onViewClicked once. All six listeners forward to that one method, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choise_text, "field 'tvChoiseText' and method 'onViewClicked'");
    target.tvChoiseText = Utils.castView(view, R.id.tv_choise_text, "field 'tvChoiseText'", TextView.class);
    tvChoiseTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are found and type-checked in a single call.
    target.tvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'tvCenterTitle'", TextView.class);
    target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
    target.cartRecyclerview = Utils.findRequiredViewAsType(source, R.id.cart_recyclerview, "field 'cartRecyclerview'", RecyclerView.class);
    target.allChoiseImg = Utils.findRequiredViewAsType(source, R.id.all_choise_img, "field 'allChoiseImg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.check_all_layout, "field 'checkAllLayout' and method 'onViewClicked'");
    target.checkAllLayout = Utils.castView(view, R.id.check_all_layout, "field 'checkAllLayout'", LinearLayout.class);
    checkAllLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bottom_num_layout = Utils.findRequiredViewAsType(source, R.id.bottom_num_layout, "field 'bottom_num_layout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.cart_peisong_time, "field 'cartPeisongTime' and method 'onViewClicked'");
    target.cartPeisongTime = Utils.castView(view, R.id.cart_peisong_time, "field 'cartPeisongTime'", TextView.class);
    cartPeisongTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_del_tv, "field 'cartDelTv' and method 'onViewClicked'");
    target.cartDelTv = Utils.castView(view, R.id.cart_del_tv, "field 'cartDelTv'", TextView.class);
    cartDelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.delLayout = Utils.findRequiredViewAsType(source, R.id.del_layout, "field 'delLayout'", RelativeLayout.class);
    target.submitLayout = Utils.findRequiredViewAsType(source, R.id.submit_layout, "field 'submitLayout'", RelativeLayout.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.cartLayout = Utils.findRequiredViewAsType(source, R.id.cart_layout, "field 'cartLayout'", LinearLayout.class);
    target.allFoodNum = Utils.findRequiredViewAsType(source, R.id.all_food_num, "field 'allFoodNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_tv, "field 'submitTv' and method 'onViewClicked'");
    target.submitTv = Utils.castView(view, R.id.submit_tv, "field 'submitTv'", TextView.class);
    submitTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.CartMessage = Utils.findRequiredViewAsType(source, R.id.Cart_Message, "field 'CartMessage'", EditText.class);
  }

  @Override
  public void unbind() {
    EnterpriseCartListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLeftsBack = null;
    target.tvChoiseText = null;
    target.tvCenterTitle = null;
    target.title_layout = null;
    target.cartRecyclerview = null;
    target.allChoiseImg = null;
    target.checkAllLayout = null;
    target.bottom_num_layout = null;
    target.cartPeisongTime = null;
    target.cartDelTv = null;
    target.delLayout = null;
    target.submitLayout = null;
    target.bottomLayout = null;
    target.cartLayout = null;
    target.allFoodNum = null;
    target.submitTv = null;
    target.CartMessage = null;

    // Listeners are removed so the views no longer point back at the released activity.
    rlLeftsBackView.setOnClickListener(null);
    rlLeftsBackView = null;
    tvChoiseTextView.setOnClickListener(null);
    tvChoiseTextView = null;
    checkAllLayoutView.setOnClickListener(null);
    checkAllLayoutView = null;
    cartPeisongTimeView.setOnClickListener(null);
    cartPeisongTimeView = null;
    cartDelTvView.setOnClickListener(null);
    cartDelTvView = null;
    submitTvView.setOnClickListener(null);
    submitTvView = null;

    // Base bindings are released last, after this class's fields.
    super.unbind();
  }
}
