package com.raldetec.jrws.model;

/** Response of api/article/videoLike (like a video); only the status is read. */
public class VideoLikeModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
