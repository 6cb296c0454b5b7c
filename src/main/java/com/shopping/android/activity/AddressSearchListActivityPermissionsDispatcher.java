/*
 * Gates AddressSearchListActivity's location lookup behind the fine and coarse location
 * permissions. getLocationDataWithPermissionCheck runs getLocationData at once when the
 * permissions are already held, otherwise it asks the system. The activity must forward its
 * permission callback to onRequestPermissionsResult, which resumes the lookup after approval.
 */
package com.shopping.android.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class AddressSearchListActivityPermissionsDispatcher {
    private static final int REQUEST_GETLOCATIONDATA = 0;
    /**
     * Both permissions are checked and requested as one group.
     */
    private static final String[] PERMISSION_GETLOCATIONDATA = new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"};

    private AddressSearchListActivityPermissionsDispatcher() {

    }

    static void getLocationDataWithPermissionCheck(AddressSearchListActivity activity) {
        if(PermissionUtils.hasSelfPermissions(activity, PERMISSION_GETLOCATIONDATA)) {
            activity.getLocationData();
        } else {
            // The code must match the case in onRequestPermissionsResult, where the asynchronous
            // result is handled.
            ActivityCompat.requestPermissions(activity, PERMISSION_GETLOCATIONDATA, REQUEST_GETLOCATIONDATA);
        }
    }

    static void onRequestPermissionsResult(AddressSearchListActivity activity, int requestCode, int[] grantResults) {
        switch(requestCode) {
            case REQUEST_GETLOCATIONDATA:
                // On denial nothing is called, and other request codes are ignored.
                if(PermissionUtils.verifyPermissions(grantResults)) {
                    activity.getLocationData();
                }
            default:
        }
    }
}
