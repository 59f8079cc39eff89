package com.raldetec.jrws.model;

/**
 * Response of api/article/addShortVideo and api/article/addQnVideo (publish a video); only the
 * status is read.
 */
public class VideoReleaseModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
