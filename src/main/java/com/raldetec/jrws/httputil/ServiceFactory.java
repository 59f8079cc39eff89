package com.raldetec.jrws.httputil;

import android.content.Context;

/**
 * Gives the presenters the backend's HttpService.
 */
public class ServiceFactory {

    public static HttpService getService(Context context) {
        return RetrofitHelper.getInstance().getServer();
    }
}
