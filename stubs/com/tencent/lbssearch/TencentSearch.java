/*
 * Stand-in for the Tencent place search (com.tencent.lbssearch, inside the Tencent map SDK), whose
 * real service is Tencent's servers. It searches the place file of the stand-ins (stubs/poi) in
 * the boundary region (a city, or city + district) by keyword, pageSize places a page (at most
 * 20), pages from 1; count is the number of places found, and a page past the last has no data.
 * The answer comes to the listener on the main looper; a search without keyword or region fails.
 */
package com.tencent.lbssearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.SearchParam;
import com.tencent.lbssearch.object.result.SearchResultObject;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class TencentSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());

    public TencentSearch(Context context) {
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseObject> void search(SearchParam param, HttpResponseListener<T> listener) {
        String region = param.region();
        if (region == null || region.isEmpty() || param.keyword() == null || param.keyword().isEmpty()) {
            handler.post(() -> listener.onFailure(348, "参数错误", null));
            return;
        }
        List<PoiData.Poi> found = PoiData.search(region, param.keyword());
        SearchResultObject result = new SearchResultObject();
        result.count = found.size();
        result.data = new ArrayList<>();
        for (PoiData.Poi poi : PoiData.page(found, param.pageIndex() - 1, param.pageSize())) {
            SearchResultObject.SearchResultData data = new SearchResultObject.SearchResultData();
            data.title = poi.name;
            data.address = poi.address;
            data.tel = poi.tel;
            data.latLng = new LatLng(poi.lat, poi.lng);
            result.data.add(data);
        }
        handler.post(() -> listener.onSuccess(0, (T) result));
    }
}
