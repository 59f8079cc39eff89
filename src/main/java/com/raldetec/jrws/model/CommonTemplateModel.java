/*
 * Holds the template list reply as a status, a message and a list of entries, each pairing a
 * numeric id with its template text. The list is null until filled, since nothing in the class
 * assigns it.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/data/msgTemplate: the SMS templates of the user. */
public class CommonTemplateModel {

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

        private int id;
        private String template;

        public int getId() {
            return id;
        }

        public String getTemplate() {
            return template;
        }
    }
}
