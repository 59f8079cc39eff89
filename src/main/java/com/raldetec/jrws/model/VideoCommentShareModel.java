package com.raldetec.jrws.model;

/** Response of api/article/videoShare (a video is shared); only the status is read. */
public class VideoCommentShareModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
