package com.raldetec.jrws.model;

import java.util.List;

/**
 * Response of the vote, gift-vote and message-template calls: status and message, with data read
 * only for its size.
 */
public class CommonModel {

    private int status_code;
    private String message;
    private List<Object> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<Object> getData() {
        return data;
    }
}
