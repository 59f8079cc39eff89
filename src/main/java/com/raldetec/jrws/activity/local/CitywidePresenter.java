/*
 * Declares the three phone lookups CitywideImpl performs; each reports through the matching
 * CitywideContract success or error callback.
 */
package com.raldetec.jrws.activity.local;

public interface CitywidePresenter {

    //获取号码头数据列表
    void getPhoneHeadInfo(int city_id);
    //获取头码对应的号码段数据列表
    void getPhoneSegmentInfo(String phone_header, String city_id);
    //获取筛选出的号码列表
    void getPhoneNumberInfo(int status, int number, String beautiful_number, String phone_segment);
}
