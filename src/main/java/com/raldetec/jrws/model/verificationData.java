package com.raldetec.jrws.model;

/** Response of api/send (send an SMS code); the message is shown to the user. */
public class verificationData {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
