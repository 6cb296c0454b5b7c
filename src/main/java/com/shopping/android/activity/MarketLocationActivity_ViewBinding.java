/*
 * Butter Knife binding that fills MarketLocationActivity's city list, side-bar hint and index bar
 * view fields after the base binding has run. unbind clears those fields and then delegates to the
 * base.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shopping.android.R;
import com.shopping.android.customview.IndexBar;

public class MarketLocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MarketLocationActivity target;

  @UiThread
  public MarketLocationActivity_ViewBinding(MarketLocationActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarketLocationActivity_ViewBinding(MarketLocationActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view has another
    // type.
    target.recyclerview_city = Utils.findRequiredViewAsType(source, R.id.recyclerview_city, "field 'recyclerview_city'", RecyclerView.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
    target.mIndexBar = Utils.findRequiredViewAsType(source, R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
  }

  @Override
  public void unbind() {
    MarketLocationActivity target = this.target;
    // A second unbind call fails here because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview_city = null;
    target.mTvSideBarHint = null;
    target.mIndexBar = null;

    // Own fields are cleared before the base binding releases its views.
    super.unbind();
  }
}
