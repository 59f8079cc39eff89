package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/data/phoneHeader (phone number prefixes): data, the list. */
public class PhoneHeadInfoModel {

    private int status_code;
    private String message;
    private List<String> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getData() {
        return data;
    }
}
