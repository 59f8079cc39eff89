/* Stand-in for youth banner 1.4 (com.youth.banner), not served here: click on a banner page (position = index in the images). */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
