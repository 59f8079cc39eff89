package com.raldetec.jrws.model;

/** Response of api/ad/clickAd (an ad was tapped); only the status is read. */
public class AdvertisingModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
