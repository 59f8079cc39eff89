/*
 * Stand-in for the AMap search SDK (see GeocodeSearch): a reverse-geocoding answer, which this
 * stand-in never gives.
 */
package com.amap.api.services.geocoder;

public class RegeocodeResult {
}
