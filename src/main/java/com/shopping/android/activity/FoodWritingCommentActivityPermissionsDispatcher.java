/*
 * Lets the activity choose a picture only once it holds both camera and external-storage write
 * permissions. If both are granted, choisePicData runs at once; otherwise the activity either
 * shows a rationale through showPicRationale or asks the system directly. The activity must pass
 * its permission-result callback to onRequestPermissionsResult here, which reruns choisePicData
 * only when the results are all granted.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class FoodWritingCommentActivityPermissionsDispatcher {
    /**
     * This request code links the system's result back to this permission pair; results with any
     * other code are ignored below.
     */
    private static final int REQUEST_CHOISEPICDATA = 2;

    private static final String[] PERMISSION_CHOISEPICDATA = new String[] {"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"};

    private FoodWritingCommentActivityPermissionsDispatcher() {
    }

    static void choisePicDataWithPermissionCheck(FoodWritingCommentActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CHOISEPICDATA)) {
            target.choisePicData();
        } else {
            if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHOISEPICDATA)) {
                // The request object lets the activity's rationale UI decide later whether to
                // start the system request.
                target.showPicRationale(new FoodWritingCommentActivityChoisePicDataPermissionRequest(target));
            } else {
                ActivityCompat.requestPermissions(target, PERMISSION_CHOISEPICDATA, REQUEST_CHOISEPICDATA);
            }
        }
    }

    static void onRequestPermissionsResult(FoodWritingCommentActivity target, int requestCode,
            int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CHOISEPICDATA:
            if (PermissionUtils.verifyPermissions(grantResults)) {
                target.choisePicData();
            }
            break;
        }
    }

    private static final class FoodWritingCommentActivityChoisePicDataPermissionRequest implements PermissionRequest {
        /**
         * A weak reference keeps a pending rationale from holding a destroyed activity alive;
         * proceed does nothing once it has been collected.
         */
        private final WeakReference<FoodWritingCommentActivity> weakTarget;

        private FoodWritingCommentActivityChoisePicDataPermissionRequest(FoodWritingCommentActivity target) {
            this.weakTarget = new WeakReference<FoodWritingCommentActivity>(target);
        }

        @Override
        public void proceed() {
            FoodWritingCommentActivity target = weakTarget.get();
            if (target == null) return;
            ActivityCompat.requestPermissions(target, PERMISSION_CHOISEPICDATA, REQUEST_CHOISEPICDATA);
        }

        /**
         * Declining the rationale just drops the picture action without asking again.
         */
        @Override
        public void cancel() {}
    }
}
