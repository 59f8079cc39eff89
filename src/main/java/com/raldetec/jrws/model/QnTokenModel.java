package com.raldetec.jrws.model;

/** Response of api/article/qnToken: data is the Qiniu upload token. */
public class QnTokenModel {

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
