package com.raldetec.jrws.model;

/** Response of api/cateList/ (news channel titles); only the status is read. */
public class InformationHomeTitle {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
