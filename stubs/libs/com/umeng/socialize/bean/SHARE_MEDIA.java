/*
 * Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA), a share service that is not
 * rebuilt here: the platforms a share can be aimed at.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE, SINA
}
