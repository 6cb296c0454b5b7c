/*
 * Binds MyOrderSearchActivity's edit box, submit and clear texts, and history flow layout to its
 * fields, and routes clicks on submit and clear to its onViewClicked. The two clickable views are
 * saved here so that unbind can detach their listeners after nulling the target's fields. unbind
 * may run only once, and the superclass unbinds last.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class MyOrderSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyOrderSearchActivity target;

  private View searchSubmitView;

  private View clearTvView;

  @UiThread
  public MyOrderSearchActivity_ViewBinding(MyOrderSearchActivity target) {
    // Searches the whole window's decor view, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderSearchActivity_ViewBinding(final MyOrderSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", EditText.class);
    // Both submit and clear forward to the same onViewClicked with the clicked view, which the
    // activity switches on by id.
    view = Utils.findRequiredView(source, R.id.search_submit, "field 'searchSubmit' and method 'onViewClicked'");
    target.searchSubmit = Utils.castView(view, R.id.search_submit, "field 'searchSubmit'", TextView.class);
    searchSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_tv, "field 'clearTv' and method 'onViewClicked'");
    target.clearTv = Utils.castView(view, R.id.clear_tv, "field 'clearTv'", TextView.class);
    clearTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tagFlowLayoutHistory = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_history, "field 'tagFlowLayoutHistory'", TagFlowLayout.class);
  }

  @Override
  public void unbind() {
    MyOrderSearchActivity target = this.target;
    // Throws on a second call, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEdit = null;
    target.searchSubmit = null;
    target.clearTv = null;
    target.tagFlowLayoutHistory = null;

    // Listeners are removed through the saved views because the target fields were nulled above.
    searchSubmitView.setOnClickListener(null);
    searchSubmitView = null;
    clearTvView.setOnClickListener(null);
    clearTvView = null;

    super.unbind();
  }
}
