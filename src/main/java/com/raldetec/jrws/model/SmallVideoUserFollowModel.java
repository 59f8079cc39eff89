package com.raldetec.jrws.model;

/**
 * Response of api/article/userFollow (follow or unfollow a video author); only the status is read.
 */
public class SmallVideoUserFollowModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
