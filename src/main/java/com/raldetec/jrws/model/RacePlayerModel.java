/*
 * Maps the works-list reply for a voting activity: status and message at the top, then data with a
 * work list of WorkBean entries, one per player. Values only arrive through deserialization.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/vote/worksList: the entries (players) of a voting activity. */
public class RacePlayerModel {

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

        private List<WorkBean> work;

        public List<WorkBean> getWork() {
            return work;
        }

        public static class WorkBean {

            /**
             * id is the only int here, so a missing id reads as 0.
             */
            private int id;
            private String sort_id;
            private String join_name;
            private String works_no;
            /**
             * is_vote, like_count and sort_id are strings, not booleans or numbers, so the caller
             * compares or parses the text; a missing key leaves them null.
             */
            private String is_vote;
            private String work_imgs;
            private String like_count;

            public int getId() {
                return id;
            }

            public String getSort_id() {
                return sort_id;
            }

            public String getJoin_name() {
                return join_name;
            }

            public String getWorks_no() {
                return works_no;
            }

            public String getIs_vote() {
                return is_vote;
            }

            public String getWork_imgs() {
                return work_imgs;
            }

            public String getLike_count() {
                return like_count;
            }
        }
    }
}
