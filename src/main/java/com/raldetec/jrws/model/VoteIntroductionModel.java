/*
 * Maps the activity search reply: status, message and a list of DataBean entries, each pairing an
 * activity id with its rules as an HTML string.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/vote/VoteIDSearch: activities with their rules as HTML. */
public class VoteIntroductionModel {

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
        /**
         * HTML text as received; null if the key is absent.
         */
        private String vote_rule;

        public int getId() {
            return id;
        }

        public String getVote_rule() {
            return vote_rule;
        }
    }
}
