/*
 * Routes the storage permission request for MyShareActivity.needsPermission: the method runs at
 * once when both permissions are held; otherwise the activity's rationale is shown or the system
 * is asked. The answer returns through onRequestPermissionsResult under request code 5. There a
 * grant runs needsPermission, and a refusal calls onNeverAskAgain or onPermissionDenied depending
 * on whether a rationale may still be shown. The rationale's PermissionRequest holds the activity
 * only weakly, so its calls do nothing once the activity has been collected.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MyShareActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 5;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};

  private MyShareActivityPermissionsDispatcher() {
  }

  static void needsPermissionWithPermissionCheck(MyShareActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      // A rationale is shown first when the system reports one is due; its proceed then issues the
      // same request.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
        target.onShowRationale(new MyShareActivityNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
      }
    }
  }

  static void onRequestPermissionsResult(MyShareActivity target, int requestCode,
      int[] grantResults) {
    // Results for other request codes are ignored.
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.needsPermission();
        } else {
          // A refusal with no rationale due means the system will not prompt again, so
          // onNeverAskAgain is used.
          if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
            target.onNeverAskAgain();
          } else {
            target.onPermissionDenied();
          }
        }
        break;
      default:
        break;
    }
  }

  private static final class MyShareActivityNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<MyShareActivity> weakTarget;

    private MyShareActivityNeedsPermissionPermissionRequest(MyShareActivity target) {
      this.weakTarget = new WeakReference<MyShareActivity>(target);
    }

    @Override
    public void proceed() {
      MyShareActivity target = weakTarget.get();
      // The activity may already be gone when the dialog is answered; in that case nothing is
      // requested.
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      MyShareActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
