/*
 * Gates FoodDetailActivity.needsPermission behind the write-external-storage runtime permission.
 * The check method runs it at once when the permission is granted; otherwise it asks for the
 * permission, either directly or through a rationale callback. The result method, fed the
 * activity's permission result, finishes the flow. Both paths use request code 1, which ties each
 * request to its result.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FoodDetailActivityPermissionsDispatcher {
  private static final int REQUEST_NEEDSPERMISSION = 1;

  private static final String[] PERMISSION_NEEDSPERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private FoodDetailActivityPermissionsDispatcher() {
  }

  /**
   * Call this in place of needsPermission. The rationale branch only hands the activity a request
   * object, so nothing is asked until the activity calls proceed or cancel.
   */
  static void needsPermissionWithPermissionCheck(FoodDetailActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_NEEDSPERMISSION)) {
      target.needsPermission();
    } else {
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
        target.onShowRationale(new FoodDetailActivityNeedsPermissionPermissionRequest(target));
      } else {
        ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
      }
    }
  }

  /**
   * Results for any other request code are ignored.
   */
  static void onRequestPermissionsResult(FoodDetailActivity target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_NEEDSPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.needsPermission();
      } else if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_NEEDSPERMISSION)) {
          target.onNeverAskAgain();
        } else {
          target.onPermissionDenied();
        }
      break;
      default:
      break;
    }
  }

  /**
   * Holds the activity weakly so that a pending rationale does not keep it alive. proceed and
   * cancel do nothing once the activity has been collected.
   */
  private static final class FoodDetailActivityNeedsPermissionPermissionRequest implements PermissionRequest {
    private final WeakReference<FoodDetailActivity> weakTarget;

    private FoodDetailActivityNeedsPermissionPermissionRequest(FoodDetailActivity target) {
      this.weakTarget = new WeakReference<FoodDetailActivity>(target);
    }

    @Override
    public void proceed() {
      FoodDetailActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_NEEDSPERMISSION, REQUEST_NEEDSPERMISSION);
    }

    @Override
    public void cancel() {
      FoodDetailActivity target = weakTarget.get();
      if (target == null) return;
      target.onPermissionDenied();
    }
  }
}
