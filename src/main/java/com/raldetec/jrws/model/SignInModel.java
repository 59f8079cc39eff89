package com.raldetec.jrws.model;

/** Response of api/user/userSign (daily sign-in): data is the EMB reward. */
public class SignInModel {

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
