/*
 * Stand-in for MagicIndicator 1.x (net.lucode.hackware.magicindicator), not served here: a title
 * of a CommonNavigator. enterPercent / leavePercent run from 0 to 1 while the pager scrolls toward
 * (enter) or away from (leave) this title's page; leftToRight is true when moving to a higher page.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
