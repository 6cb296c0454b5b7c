/*
 * Fills WebviewActivity's webviewContent field from its view tree, on top of the superclass's
 * title bar bindings, and nulls it on unbind. The one-argument constructor uses the window's decor
 * view as the root.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.shopping.android.R;

/**
 * Binds the web view on top of the title bar bound by the superclass.
 */
public class WebviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WebviewActivity target;

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebviewActivity_ViewBinding(WebviewActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
  }

  @Override
  public void unbind() {
    WebviewActivity target = this.target;
    // Unbinding twice throws, because the target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webviewContent = null;

    super.unbind();
  }
}
