package com.raldetec.jrws.model;

/** Response of api/data/phoneHeader (phone number prefixes); only the status is read. */
public class PhoneHeadInfoModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
