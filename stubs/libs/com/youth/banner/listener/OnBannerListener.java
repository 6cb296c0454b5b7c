/*
 * Stand-in for Banner 1.4 (com.youth.banner.listener.OnBannerListener): a tap on a banner page,
 * with the 0-based position of its item.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
