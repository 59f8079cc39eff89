/*
 * Callback for an ad click, receiving its position and ID.
 */
package com.raldetec.jrws.listener;

public interface AdvertisingClickListener {

    void advertisingClick(int adPos, String adId);

}
