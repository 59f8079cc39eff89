package com.raldetec.jrws.model;

/**
 * Response of api/user/businessReal (apply for enterprise certification); only the status is read.
 */
public class EnterpriseCertificationModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
