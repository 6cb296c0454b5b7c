package com.shopping.android.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * Shares to WeChat through Umeng: a link card, or a picture.
 */
public class ShareUtil {

    /**
     * Link card with title, description and the picture at img as thumbnail. No answer is shown.
     */
    public static void share(Activity activity, String img, String title, String desc, String url) {
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(getWeb(activity, img, title, desc, url))
                .share();
    }

    /**
     * Like share, and the answer is shown as a toast.
     */
    public static void sharecallback(Activity activity, String img, String title, String desc, String url) {
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(getWeb(activity, img, title, desc, url))
                .setCallback(new ToastListener(activity))
                .share();
    }

    /**
     * Shares the bitmap as a picture, and shows the answer as a toast.
     */
    public static void WxBitmapShare(Activity activity, Bitmap bitmap) {
        new ShareAction(activity)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .withMedia(new UMImage(activity, bitmap))
                .setCallback(new ToastListener(activity))
                .share();
    }

    /**
     * An empty img leaves the card without thumbnail.
     */
    private static UMWeb getWeb(Activity activity, String img, String title, String desc, String url) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(desc);
        if (!TextUtils.isEmpty(img)) {
            web.setThumb(new UMImage(activity, img));
        }
        return web;
    }

    private static class ToastListener implements UMShareListener {
        private final Activity activity;

        ToastListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
        }
    }
}
