package com.raldetec.jrws.model;

/** Response of api/user/userReal (submit the real-name check); only the status is read. */
public class LdentityVerificationModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
