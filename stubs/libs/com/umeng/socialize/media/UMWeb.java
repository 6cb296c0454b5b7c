/*
 * Stand-in for Umeng share (com.umeng.socialize.media.UMWeb), a share service that is not rebuilt
 * here: a link card to share (url, title, description, thumbnail).
 */
package com.umeng.socialize.media;

public class UMWeb {

    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
