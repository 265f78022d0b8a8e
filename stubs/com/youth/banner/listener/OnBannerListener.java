/*
 * Stand-in for Banner 1.x's click listener (com.youth.banner, not served here): told the position
 * of the page that was tapped.
 */
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
