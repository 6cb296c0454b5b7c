/*
 * Finds MyCommentActivity's pager and tab strip under the root view and assigns them to its
 * fields, calling the parent binding first. unbind clears both fields and then the parent's
 * bindings. A second unbind throws because target is already null.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.internal.Utils;

import com.shopping.android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyCommentActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    super(target, source);

    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
  }

  @Override
  public void unbind() {
    MyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.magicIndicator = null;

    super.unbind();
  }
}
