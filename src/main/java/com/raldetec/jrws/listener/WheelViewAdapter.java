package com.raldetec.jrws.listener;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * 用于没有“无限”滚轮的通用性服务
 */
public interface WheelViewAdapter {
    /**
     * 需要显示在滚轮上的数据项目
     * @return the items count
     */
    int getItemsCount();

    /**
     * 项目的具体说明
     * @param index           the item index
     * @param convertView     the old view to reuse if possible
     * @param parent          the parent that this view will eventually be attached to
     * @return the wheel item View
     */
    View getItem(int index, View convertView, ViewGroup parent);

    /**
     * 空队列项目的具体说明
     *
     * @param convertView     the old view to reuse if possible
     * @param parent          the parent that this view will eventually be attached to
     * @return the empty item View
     */
    View getEmptyItem(View convertView, ViewGroup parent);

    /**
     * 注册一个观察员，数据更改时通知
     * @param observer            the observer to be notified
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * 注销观察员，数据更改时不再通知
     * @param observer            the observer to be unregistered
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
