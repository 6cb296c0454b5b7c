/*
 * Fills SearchActivity's searchKeywordEt field and attaches a debounced listener to
 * search_keyword_submit, which forwards to onViewClicked. The submit view is not a field of the
 * activity, so this class keeps it to detach the listener on unbind. The one-argument constructor
 * looks views up from the window's decor view. After clearing its own bindings, unbind hands over
 * to the superclass.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

/**
 * Binds the keyword field and the search button on top of the title bar bound by the superclass.
 */
public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SearchActivity target;

  private View viewSearchKeywordSubmit;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.searchKeywordEt = Utils.findRequiredViewAsType(source, R.id.search_keyword_et, "field 'searchKeywordEt'", EditText.class);
    // Only the method is named in the description, so a missing submit view fails with a message
    // that points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.search_keyword_submit, "method 'onViewClicked'");
    viewSearchKeywordSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SearchActivity target = this.target;
    // A second unbind throws. The field is nulled and the listener removed before the superclass
    // unbinds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchKeywordEt = null;

    viewSearchKeywordSubmit.setOnClickListener(null);
    viewSearchKeywordSubmit = null;

    super.unbind();
  }
}
