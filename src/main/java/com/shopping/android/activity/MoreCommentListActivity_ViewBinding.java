/*
 * Butter Knife binding that fills MoreCommentListActivity's comment list, refresh layout and
 * empty-state image fields from the layout after the base binding runs. unbind reverses it and may
 * run only once.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class MoreCommentListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MoreCommentListActivity target;

  @UiThread
  public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target) {
    // Uses the window's decor view as the lookup root, which requires setContentView to have been
    // called first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreCommentListActivity_ViewBinding(MoreCommentListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the view id is missing or the view is of a different class, naming the
    // field in the message.
    target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_noinfo, "field 'ivNoinfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    MoreCommentListActivity target = this.target;
    // Guards against unbinding twice; the target reference is dropped before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerview = null;
    target.refreshLayout = null;
    target.ivNoinfo = null;

    // The base class then clears whatever views it bound itself.
    super.unbind();
  }
}
