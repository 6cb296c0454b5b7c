/*
 * Stand-in for Umeng share (com.umeng.socialize.UMShareListener), a share service that is not
 * rebuilt here: how a share went.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);
}
