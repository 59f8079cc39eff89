package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/data/phoneSegment (phone number segments): data, the list. */
public class PhoneSegmentInfoModel {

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
