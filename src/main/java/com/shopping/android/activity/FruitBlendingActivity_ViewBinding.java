/*
 * Binds a FruitBlendingActivity's views to its fields and routes clicks on add_submit to its
 * onViewClicked method. The constructor finds each view by id under the source view, casts it and
 * assigns it to the activity. The add_submit view is also kept here so unbind can remove its
 * listener. unbind may run only once: it clears the target first, nulls every bound field,
 * detaches the listener, then lets the base binding finish.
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

public class FruitBlendingActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the binding has already
   * been released.
   */
  private FruitBlendingActivity target;

  /**
   * Holds the add_submit view so unbind can detach the click listener set on it.
   */
  private View view2131230784;

  /**
   * Searches from the window's decor view, so the activity's content must already be set; each
   * required lookup throws if its id is missing.
   */
  @UiThread
  public FruitBlendingActivity_ViewBinding(FruitBlendingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FruitBlendingActivity_ViewBinding(final FruitBlendingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.fruitTopImg = Utils.findRequiredViewAsType(source, R.id.fruit_top_img, "field 'fruitTopImg'", ImageView.class);
    target.fruitRecyclerView = Utils.findRequiredViewAsType(source, R.id.fruit_recyclerView, "field 'fruitRecyclerView'", RecyclerView.class);
    target.fruitNum = Utils.findRequiredViewAsType(source, R.id.fruit_num, "field 'fruitNum'", TextView.class);
    target.fruitMoney = Utils.findRequiredViewAsType(source, R.id.fruit_money, "field 'fruitMoney'", TextView.class);
    // add_submit is looked up once, then used both for the addSubmit field and for the click
    // listener below.
    view2131230784 = Utils.findRequiredView(source, R.id.add_submit, "field 'addSubmit' and method 'onViewClicked'");
    target.addSubmit = Utils.castView(view2131230784, R.id.add_submit, "field 'addSubmit'", TextView.class);
    // DebouncingOnClickListener ignores a repeat click that arrives before the main thread has
    // handled the previous one, so a quick double tap calls onViewClicked once.
    view2131230784.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.yesLayout = Utils.findRequiredViewAsType(source, R.id.yes_layout, "field 'yesLayout'", RelativeLayout.class);
    target.noContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'noContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    FruitBlendingActivity target = this.target;
    // A second call finds the target already null and throws rather than clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fruitTopImg = null;
    target.fruitRecyclerView = null;
    target.fruitNum = null;
    target.fruitMoney = null;
    target.addSubmit = null;
    target.refreshLayout = null;
    target.yesLayout = null;
    target.noContent = null;

    // Removing the listener drops its reference to the activity, so the view no longer keeps the
    // activity reachable.
    view2131230784.setOnClickListener(null);
    view2131230784 = null;

    // Base cleanup runs last, after this class has released its own fields.
    super.unbind();
  }
}
