/*
 * Callback delivering three chosen strings: selectColor, sizetype and selectSize.
 */
package com.raldetec.jrws.listener;

/**
 * 省市区联动滚轮监听接口
 *
 */
public interface onProvinceWheelConfirmListener {
    void onSelected(String selectColor, String sizetype, String selectSize);
}
