package com.raldetec.jrws.activity.forgetPwd;

/**
 * Response of api/forgetPwd (reset the password): data is the text shown on success or the error
 * text.
 */
public class ForgetPwdModel {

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
