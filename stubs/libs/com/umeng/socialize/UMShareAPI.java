/*
 * Stand-in for Umeng share (com.umeng.socialize.UMShareAPI), a share service that is not rebuilt
 * here: no platform app ever answers a share, so there is no result to take from onActivityResult.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Passes a platform app's answer on to the pending share; none exists here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
