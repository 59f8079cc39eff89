package com.raldetec.jrws.model;

/**
 * Response of api/article/articleComment and api/article/articleLike (comment on or like an
 * article); only the status is read.
 */
public class ArticleDetailsCommentModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
