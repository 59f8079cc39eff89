/*
 * Part of the Qiniu upload stand-in (see storage.UploadManager): how an upload ended, the upload
 * route's HTTP status (-1 when it was not reached) and its error.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }
}
