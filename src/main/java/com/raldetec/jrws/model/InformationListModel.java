/*
 * Holds the system message reply as a status, a message and a list of entries, each with a title,
 * a body and a created_at time, all strings. The list and every string stay null until filled, as
 * the class has no setters or constructor.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/systemList: the system messages of the user. */
public class InformationListModel {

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

        private String system_title;
        private String system_content;
        private String created_at;

        public String getSystem_title() {
            return system_title;
        }

        public String getSystem_content() {
            return system_content;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
