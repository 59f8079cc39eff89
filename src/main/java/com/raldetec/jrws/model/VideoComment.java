package com.raldetec.jrws.model;

/**
 * Response of api/article/videoComment (comment on a video): data is the new comment count as
 * text.
 */
public class VideoComment {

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
