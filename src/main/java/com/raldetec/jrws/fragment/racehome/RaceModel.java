/*
 * Holds one parsed page of voting activities: a status code, a message and a list of entries. Each
 * entry carries an int id plus a type, URL, status, content, three counts and start and end times,
 * all as strings.
 */
package com.raldetec.jrws.fragment.racehome;

import java.util.List;

/** Response of api/vote/VoteList: a page of voting activities. */
public class RaceModel {

    private int status_code;
    private String message;
    /**
     * This is null when nothing filled it, and that is the only way to tell a missing page from an
     * empty one.
     */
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

        /**
         * This is the only int per entry, so an absent id reads as 0 and cannot be told apart from
         * a real 0.
         */
        private int id;
        private String type;
        private String vote_url;
        private String vote_status;
        private String vote_content;
        private String join_count;
        private String visit_count;
        private String vote_count;
        private String start_time;
        private String end_time;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getVote_url() {
            return vote_url;
        }

        public String getVote_status() {
            return vote_status;
        }

        public String getVote_content() {
            return vote_content;
        }

        public String getJoin_count() {
            return join_count;
        }

        public String getVisit_count() {
            return visit_count;
        }

        public String getVote_count() {
            return vote_count;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
