package com.raldetec.jrws.model;

/** Response of api/appVersion: data is the latest version code as decimal text. */
public class AppVersionModel {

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
