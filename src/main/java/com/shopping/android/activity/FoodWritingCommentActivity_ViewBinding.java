/*
 * Fills the activity's rating bar, type label, comment field, submit label and recycler view
 * fields from its layout after the base binding's own work, and clears them again in unbind.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.shopping.android.R;

public class FoodWritingCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private FoodWritingCommentActivity target;

  @UiThread
  public FoodWritingCommentActivity_ViewBinding(FoodWritingCommentActivity target) {
    // With no root given, views are looked up under the window's decor view, so the whole activity
    // layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FoodWritingCommentActivity_ViewBinding(FoodWritingCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing id or a view of another type makes this lookup throw; the quoted field name is
    // used in that error.
    target.commentSjRatingbar = Utils.findRequiredViewAsType(source, R.id.comment_sj_ratingbar, "field 'commentSjRatingbar'", RatingBar.class);
    target.typeTv = Utils.findRequiredViewAsType(source, R.id.type_tv, "field 'typeTv'", TextView.class);
    target.commentSjEdit = Utils.findRequiredViewAsType(source, R.id.comment_sj_edit, "field 'commentSjEdit'", EditText.class);
    target.submitOk = Utils.findRequiredViewAsType(source, R.id.submit_ok, "field 'submitOk'", TextView.class);
    target.commentRecyclerview = Utils.findRequiredViewAsType(source, R.id.comment_recyclerview, "field 'commentRecyclerview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FoodWritingCommentActivity target = this.target;
    // Unbinding works once: target is nulled below, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentSjRatingbar = null;
    target.typeTv = null;
    target.commentSjEdit = null;
    target.submitOk = null;
    target.commentRecyclerview = null;

    // This class's fields are cleared first, then the base class releases its own bindings.
    super.unbind();
  }
}
