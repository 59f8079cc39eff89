/*
 * Callbacks the advertising list presenter uses to return one loaded page or an error message to
 * its view.
 */
package com.raldetec.jrws.fragment.advertisinglist;

public interface AdvertisingListContract {

    void articleListSuccess(AdvertisingListModel model);

    void articleListError(String msg);


}
