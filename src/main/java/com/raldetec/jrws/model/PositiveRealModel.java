package com.raldetec.jrws.model;

/** Response of api/uploadImg (upload an ID card photo): data is the URL of the uploaded image. */
public class PositiveRealModel {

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
