/*
 * Callbacks that deliver headline list results, advertising results with their type string, or
 * error messages to the view.
 */
package com.raldetec.jrws.fragment.toutiao;

import com.raldetec.jrws.model.AdvertisingModel;

public interface TouTiaoContract {

    void touTiaoSuccess(TouTiaoModel model);

    void touTiaoError(String result);

    void advertisingSuccess(AdvertisingModel model, String type);

    void advertisingError(String result);
}
