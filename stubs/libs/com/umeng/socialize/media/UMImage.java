/*
 * Stand-in for Umeng share (com.umeng.socialize.media.UMImage), a share service that is not rebuilt
 * here: a picture to share, by URL or as a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    public UMImage(Context context, String imageUrl) {
    }

    public UMImage(Context context, Bitmap bitmap) {
    }
}
