/*
 * Stand-in for Umeng share (com.umeng.socialize.media.UMImage), a share service that is not rebuilt
 * here: a picture to share, by URL or as a bitmap.
 */
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage {

    private final String url;
    private final Bitmap bitmap;

    public UMImage(Context context, String imageUrl) {
        this.url = imageUrl;
        this.bitmap = null;
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.url = null;
        this.bitmap = bitmap;
    }
}
