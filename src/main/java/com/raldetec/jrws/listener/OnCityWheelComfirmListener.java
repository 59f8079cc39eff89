/*
 * Callback delivering four chosen names: province, city, district, sub-district.
 */
package com.raldetec.jrws.listener;

/**
 * 省市区选择确认的监听器
 *
 */
public interface OnCityWheelComfirmListener {
    void onSelected(String provinceName, String cityName, String districtName, String sub_district);
}
