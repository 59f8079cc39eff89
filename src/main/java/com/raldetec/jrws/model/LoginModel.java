/*
 * Holds the login reply as a status, a message and a data object with the token and mobile.
 * getData is null when nothing filled it, so check it before reading the token.
 */
package com.raldetec.jrws.model;

/** Response of api/login: the token and mobile of the user. */
public class LoginModel {

    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String mobile;

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
