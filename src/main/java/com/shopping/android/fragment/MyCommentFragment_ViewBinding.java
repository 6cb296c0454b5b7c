/*
 * Points MyCommentFragment's recycler view, placeholder image and refresh layout at the views with
 * matching ids inside the source view, after the base binding has done its part.
 * findRequiredViewAsType fails when a view is absent or of another type. unbind nulls the same
 * fields and then clears the base bindings. It works only once, since target is cleared on the
 * first call.
 */
package com.shopping.android.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shopping.android.R;

public class MyCommentFragment_ViewBinding extends BaseFragment_ViewBinding {
  private MyCommentFragment target;

  @UiThread
  public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
    super(target, source);
    this.target = target;

    target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
    target.ivNoinfo = Utils.findRequiredViewAsType(source, R.id.iv_noinfo, "field 'ivNoinfo'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyCommentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecyclerview = null;
    target.ivNoinfo = null;
    target.refreshLayout = null;

    super.unbind();
  }
}
