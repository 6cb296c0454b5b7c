/*
 * Fills SignInActivity's signQrcodeImg and signRecordList fields and attaches a debounced listener
 * to sign_get_qrcode_tv that forwards to onViewClicked. The button is not an activity field, so
 * this class keeps it in viewSignGetQrcode to remove the listener later. The one-argument
 * constructor looks views up from the window's decor view. unbind nulls the fields, detaches the
 * listener, and then lets the superclass clear the title bar.
 */
package com.shopping.android.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shopping.android.R;

/**
 * Binds the QR code image, the record list and the request button on top of the title bar bound
 * by the superclass.
 */
public class SignInActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SignInActivity target;

  private View viewSignGetQrcode;

  @UiThread
  public SignInActivity_ViewBinding(SignInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.signQrcodeImg = Utils.findRequiredViewAsType(source, R.id.sign_qrcode_img, "field 'signQrcodeImg'", ImageView.class);
    target.signRecordList = Utils.findRequiredViewAsType(source, R.id.sign_record_list, "field 'signRecordList'", ListView.class);
    // The description names only the method, so a layout without this id fails here with a message
    // that points at onViewClicked.
    view = Utils.findRequiredView(source, R.id.sign_get_qrcode_tv, "method 'onViewClicked'");
    viewSignGetQrcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignInActivity target = this.target;
    // A second unbind throws instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signQrcodeImg = null;
    target.signRecordList = null;

    // The saved button reference is used to remove the listener, and then it is dropped.
    viewSignGetQrcode.setOnClickListener(null);
    viewSignGetQrcode = null;

    super.unbind();
  }
}
