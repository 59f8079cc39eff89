/* Stand-in for youth banner 1.4 (com.youth.banner), not served here: the Banner constants the app names. */
package com.youth.banner;

public final class BannerConfig {

    private BannerConfig() {
    }

    /** setBannerStyle: show a row of dots, one per image. */
    public static final int CIRCLE_INDICATOR = 1;

    /** setIndicatorGravity: dots centred at the bottom. */
    public static final int CENTER = 6;
}
