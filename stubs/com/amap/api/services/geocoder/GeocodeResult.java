/*
 * Stand-in for the AMap search SDK (see GeocodeSearch): the places a name stands for.
 */
package com.amap.api.services.geocoder;

import java.util.List;

public class GeocodeResult {

    private final List<GeocodeAddress> addresses;

    GeocodeResult(List<GeocodeAddress> addresses) {
        this.addresses = addresses;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return addresses;
    }
}
