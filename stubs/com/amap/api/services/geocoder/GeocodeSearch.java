/*
 * Stand-in for the AMap search SDK (see com.amap.api.services.poisearch.PoiSearch): geocoding. A
 * place name (a region as province, city and district names) is located at the middle of the
 * stand-ins' places in it (stubs/poi); a region with none gives an empty list. The answer comes
 * to the listener on the main looper with code 1000.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

import poi.PoiData;

public class GeocodeSearch {

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationNameAsyn(GeocodeQuery query) {
        List<GeocodeAddress> addresses = new ArrayList<>();
        List<PoiData.Poi> in = PoiData.search(query.locationName, "");
        if (!in.isEmpty()) {
            double lat = 0;
            double lng = 0;
            for (PoiData.Poi poi : in) {
                lat += poi.lat / in.size();
                lng += poi.lng / in.size();
            }
            addresses.add(new GeocodeAddress(new LatLonPoint(lat, lng)));
        }
        GeocodeResult result = new GeocodeResult(addresses);
        handler.post(() -> {
            if (listener != null) {
                listener.onGeocodeSearched(result, 1000);
            }
        });
    }
}
