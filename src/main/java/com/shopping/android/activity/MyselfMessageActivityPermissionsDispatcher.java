/*
 * Runs UpdateHeadImg for the activity only once camera and both storage permissions are held. If
 * they are already granted it calls straight through; otherwise it requests them with code 6 and
 * waits for the activity to forward the result.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class MyselfMessageActivityPermissionsDispatcher {
  private static final int REQUEST_UPDATEHEADIMG = 6;

  private static final String[] PERMISSION_UPDATEHEADIMG = new String[] {"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};

  private MyselfMessageActivityPermissionsDispatcher() {
  }

  static void UpdateHeadImgWithPermissionCheck(MyselfMessageActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_UPDATEHEADIMG)) {
      target.UpdateHeadImg();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_UPDATEHEADIMG, REQUEST_UPDATEHEADIMG);
    }
  }

  static void onRequestPermissionsResult(MyselfMessageActivity target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_UPDATEHEADIMG:
      // Any denied entry in grantResults means the picker is not opened and nothing else happens.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.UpdateHeadImg();
      }
      break;
      default:
      break;
    }
  }
}
