package com.raldetec.jrws.model;

/** Response of api/data/phoneSegment (phone number segments); only the status is read. */
public class PhoneSegmentInfoModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
