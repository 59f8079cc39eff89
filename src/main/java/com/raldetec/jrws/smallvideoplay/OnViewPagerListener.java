package com.raldetec.jrws.smallvideoplay;

/**
 * Callbacks for a paged video feed: a page released, a page selected, and the first load finished.
 */
public interface OnViewPagerListener {
    /**
     * 释放回调
     * @param isDown 是否是下滑释放
     * @param position
     */
    void onPageRelease(boolean isDown, int position);

    /**
     * 选中 加载
     * @param position
     * @param isBottom
     */
    void onPageSelected(int position, boolean isBottom);

    /**
     * 初始化加载
     */
    void onInitComplete();
}
