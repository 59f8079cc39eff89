package com.raldetec.jrws.model;

/** Response of api/user/userAuthor (apply for author certification); only the status is read. */
public class AuthorCertificationModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
