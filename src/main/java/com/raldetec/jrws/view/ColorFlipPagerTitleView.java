package com.raldetec.jrws.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * A tab title whose text colour flips between the normal and the selected colour once the pager
 * has scrolled more than half way toward (enter) or away from (leave) its page.
 */
public class ColorFlipPagerTitleView extends SimplePagerTitleView {

    private static final float CHANGE_PERCENT = 0.5f;

    public ColorFlipPagerTitleView(Context context) {
        super(context);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        setTextColor(leavePercent >= CHANGE_PERCENT ? getNormalColor() : getSelectedColor());
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        setTextColor(enterPercent >= CHANGE_PERCENT ? getSelectedColor() : getNormalColor());
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }
}
