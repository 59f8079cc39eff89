/*
 * Stand-in for the Tencent place search (see com.tencent.lbssearch.TencentSearch): one page of
 * places and how many were found in all.
 */
package com.tencent.lbssearch.object.result;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.List;

public class SearchResultObject extends BaseObject {

    public static class SearchResultData {
        public String title;
        public String address;
        public String tel;
        public LatLng latLng;
    }

    public int count;
    public List<SearchResultData> data;
}
