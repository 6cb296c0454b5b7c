/*
 * Binds the share screen's views to the activity's fields and sends a debounced click on the share
 * text to onViewClicked; unbind undoes that and then lets the base binding clear its own views.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

public class MyShareActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyShareActivity target;

  /**
   * Keeps the share view so unbind can still detach its click listener after the target fields
   * have been nulled.
   */
  private View view7f080194;

  @UiThread
  public MyShareActivity_ViewBinding(MyShareActivity target) {
    // Searches from the window's decor view, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyShareActivity_ViewBinding(final MyShareActivity target, View source) {
    super(target, source);

    this.target = target;

    target.erweimaImg = Utils.findRequiredViewAsType(source, R.id.erweima_img, "field 'erweimaImg'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.share_tv, "field 'shareTv' and method 'onViewClicked'");
    target.shareTv = Utils.castView(view, R.id.share_tv, "field 'shareTv'", TextView.class);
    view7f080194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.ll_main_share = Utils.findRequiredViewAsType(source, R.id.ll_main_share, "field 'll_main_share'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MyShareActivity target = this.target;
    // Reading and nulling target first makes a second unbind throw instead of touching the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.erweimaImg = null;
    target.shareTv = null;
    target.ll_main_share = null;

    view7f080194.setOnClickListener(null);
    view7f080194 = null;

    super.unbind();
  }
}
