/*
 * Maps the registration reply: status and message at the top, and in data the session token plus
 * the mobile and name of the new account.
 */
package com.raldetec.jrws.model;

/** Response of api/register: the token, mobile and name of the new user. */
public class RegisterData {

    private int status_code;
    private String message;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * data itself is null when the reply has no data key, so check it before calling getToken.
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String token;
        private String mobile;
        private String name;

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getName() {
            return name;
        }
    }
}
