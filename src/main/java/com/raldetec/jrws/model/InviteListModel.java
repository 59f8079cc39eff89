/*
 * Holds the invitation list reply as a status, a message and a list of invited users. Each user is
 * known by an avatar, a mobile number and a created_at time, all strings. With no setters, these
 * values can only come from the parsed reply.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/extensionList: the users invited by this user. */
public class InviteListModel {

    private int status_code;
    private String message;
    private List<DataBean> data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String avatar;
        private String mobile;
        private String created_at;

        public String getAvatar() {
            return avatar;
        }

        public String getMobile() {
            return mobile;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
