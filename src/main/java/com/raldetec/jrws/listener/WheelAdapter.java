package com.raldetec.jrws.listener;

/**
 * 滚轮文字适配器接口
 */
public interface WheelAdapter {
    /**
     * 所有的项目计数
     * @return the items count
     */
    int getItemsCount();

    /**
     * 返回具类
     * @param index the item index
     * @return the wheel item text or null
     */
    String getItem(int index);

    /**
     * 返回项目的最大长度
     * @return the maximum item length
     */
    int getMaximumLength();
}
