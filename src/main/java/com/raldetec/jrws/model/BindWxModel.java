package com.raldetec.jrws.model;

/** Response of api/user/bindWx (bind a WeChat account); only the status is read. */
public class BindWxModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
