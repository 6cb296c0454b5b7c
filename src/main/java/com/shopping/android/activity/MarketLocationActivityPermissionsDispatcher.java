/*
 * Connects MarketLocationActivity's location lookup to a runtime check of fine and coarse location
 * permissions. askLocationWithPermissionCheck calls askLocation at once when the permissions are
 * held. Otherwise it hands the activity a rationale request to show, or asks the system directly.
 * The system's answer is expected back through onRequestPermissionsResult, matched by request
 * code.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class MarketLocationActivityPermissionsDispatcher {
    /**
     * Request code that links the system callback to this request; onRequestPermissionsResult
     * ignores any other code.
     */
    private static final int REQUEST_ASKLOCATION = 4;

    private static final String[] PERMISSION_ASKLOCATION = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private MarketLocationActivityPermissionsDispatcher() {
    }

    static void askLocationWithPermissionCheck(MarketLocationActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ASKLOCATION)) {
            target.askLocation();
        } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ASKLOCATION)) {
            // The user has denied before, so the activity explains why first; proceed or cancel on
            // the passed object continues from there.
            target.showRationale(new MarketLocationActivityPermissionsDispatcher.MarketLocationActivityAskLocationPermissionRequest(target));
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ASKLOCATION, REQUEST_ASKLOCATION);
        }
    }

    static void onRequestPermissionsResult(MarketLocationActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ASKLOCATION:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.askLocation();
                } else {
                    // If the request was refused and no rationale would be shown any more, the
                    // user chose not to be asked again; otherwise it is an ordinary denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_ASKLOCATION)) {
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

    private static final class MarketLocationActivityAskLocationPermissionRequest implements PermissionRequest {
        private final WeakReference<MarketLocationActivity> weakTarget;

        private MarketLocationActivityAskLocationPermissionRequest(MarketLocationActivity target) {
            // Held weakly so that a pending rationale does not keep a finished activity alive;
            // both methods below do nothing once it is collected.
            this.weakTarget = new WeakReference(target);
        }

        public void proceed() {
            MarketLocationActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Repeats the direct request with the same code, so its result arrives in
            // onRequestPermissionsResult like the first one.
            ActivityCompat.requestPermissions(target, MarketLocationActivityPermissionsDispatcher.PERMISSION_ASKLOCATION, REQUEST_ASKLOCATION);
        }

        public void cancel() {
            MarketLocationActivity target = this.weakTarget.get();
            if (target == null) {
                return;
            }
            // Declining the rationale is handled the same as a denial.
            target.onPermissionDenied();
        }
    }
}
