package com.raldetec.jrws.model;

/** Response of api/data/createPhone (generate phone numbers); only the status is read. */
public class PhoneSegmentCreateInfoModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
