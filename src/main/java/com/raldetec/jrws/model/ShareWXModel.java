package com.raldetec.jrws.model;

/**
 * Response of api/article/articleShare (an article is shared to WeChat); only the status is read.
 */
public class ShareWXModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
