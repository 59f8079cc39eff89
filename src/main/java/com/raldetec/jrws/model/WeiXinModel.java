/*
 * Maps the WeChat login reply: status and message at the top, and in data the session token with
 * the account's name and mobile.
 */
package com.raldetec.jrws.model;

/** Response of api/wxLogin (WeChat login): the token, name and mobile of the user. */
public class WeiXinModel {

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
        private String name;
        /**
         * Null when absent from the reply; the same holds for token and name.
         */
        private String mobile;

        public String getToken() {
            return token;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }
    }
}
