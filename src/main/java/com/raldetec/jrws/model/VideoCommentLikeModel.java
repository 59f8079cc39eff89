package com.raldetec.jrws.model;

/** Response of api/article/videoCommentLike (like a video comment); only the status is read. */
public class VideoCommentLikeModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
