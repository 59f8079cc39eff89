/*
 * Stand-in for the Tencent place search (see com.tencent.lbssearch.TencentSearch): where answers go.
 */
package com.tencent.lbssearch.httpresponse;

public interface HttpResponseListener<T> {

    void onSuccess(int statusCode, T object);

    void onFailure(int statusCode, String message, Throwable throwable);
}
