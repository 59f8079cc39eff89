package com.raldetec.jrws.model;

/** Response of api/ad/addAd (publish an ad): data is the text shown to the user. */
public class AdvertisementReleaseModel {

    private int status_code;
    private String message;
    private String data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
