/*
 * One shape is shared by the three calls named above: a status, a message and a list of rows. Each
 * row holds note, created_at, e_value and status as strings, so any arithmetic on e_value needs
 * parsing first. A row's status is a string, unlike the reply's int status_code.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/embLog, api/user/wdgz and api/user/wdfs: a page of EMB log rows. */
public class EMBModel {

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

        private String note;
        private String created_at;
        private String e_value;
        private String status;

        public String getNote() {
            return note;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getE_value() {
            return e_value;
        }

        public String getStatus() {
            return status;
        }
    }
}
