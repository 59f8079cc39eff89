package com.raldetec.jrws.model;

/**
 * Response of api/user/updateUserInfo (edit the profile or avatar): data is only logged, so any
 * JSON value is accepted.
 */
public class UpdateUserMaterialModel {

    private int status_code;
    private String message;
    private Object data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public Object getData() {
        return data;
    }
}
