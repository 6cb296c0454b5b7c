/*
 * Links myMessageActivity's refresh layout, recycler view and empty-state label to the views with
 * matching ids under the given root, after the base binding runs, and sets them to null on unbind.
 * The activity's callbacks check these fields before use because unbind sets them to null.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class myMessageActivity_ViewBinding extends BaseActivity_ViewBinding {
  private myMessageActivity target;

  @UiThread
  public myMessageActivity_ViewBinding(myMessageActivity target) {
    // With no explicit source, the lookups search the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public myMessageActivity_ViewBinding(myMessageActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.followRecyclerview = Utils.findRequiredViewAsType(source, R.id.follow_recyclerview, "field 'followRecyclerview'", RecyclerView.class);
    target.tvNoinfo = Utils.findRequiredViewAsType(source, R.id.tv_noinfo, "field 'tvNoinfo'", TextView.class);
  }

  @Override
  public void unbind() {
    myMessageActivity target = this.target;
    // Unbinding a second time throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.followRecyclerview = null;
    target.tvNoinfo = null;

    super.unbind();
  }
}
