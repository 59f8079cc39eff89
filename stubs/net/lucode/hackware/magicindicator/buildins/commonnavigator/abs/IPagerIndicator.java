/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served here: the
 * indicator of a CommonNavigator. It gets the pager's page events and the titles' bounds (in the
 * navigator's content coordinates, one Rect per title, in order).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.graphics.Rect;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    void onPositionDataProvide(List<Rect> titleBounds);
}
