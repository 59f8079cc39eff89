/*
 * Maps the member-activity form of the works list: the top-level status and message, a data object
 * whose work list holds one WorkBean per joined member, and each member's JoinDetailBean with
 * contact and business details. Objects are filled only by deserialization and read through
 * getters; nothing here checks or converts values.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/vote/worksList for a member activity: the members who joined it. */
public class RaceMemberModel {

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

        /**
         * Null when the reply has no work key, while an empty JSON array gives an empty list, so
         * iteration has to allow for both.
         */
        private List<WorkBean> work;

        public List<WorkBean> getWork() {
            return work;
        }

        public static class WorkBean {

            private int id;
            private int vote_id;
            private String join_name;
            private String join_phone;
            private String work_imgs;
            private String works_no;
            /**
             * like_count and sort_id are strings, so any numeric use needs parsing by the caller,
             * which fails on null or non-numeric text.
             */
            private String like_count;
            private String sort_id;
            /**
             * is_exchange and vote_id are ints, so a missing key reads as 0 and cannot be told
             * apart from an explicit 0.
             */
            private int is_exchange;
            private JoinDetailBean join_detail;

            public int getId() {
                return id;
            }

            public int getVote_id() {
                return vote_id;
            }

            public String getJoin_name() {
                return join_name;
            }

            public String getJoin_phone() {
                return join_phone;
            }

            public String getWork_imgs() {
                return work_imgs;
            }

            public String getWorks_no() {
                return works_no;
            }

            public String getLike_count() {
                return like_count;
            }

            public String getSort_id() {
                return sort_id;
            }

            public int getIs_exchange() {
                return is_exchange;
            }

            public JoinDetailBean getJoin_detail() {
                return join_detail;
            }

            /**
             * Null as a whole when join_detail is absent, so check it before reading position,
             * company, wechat, business or demand.
             */
            public static class JoinDetailBean {

                private String position;
                private String company;
                private String wechat;
                private String business;
                private String demand;

                public String getPosition() {
                    return position;
                }

                public String getCompany() {
                    return company;
                }

                public String getWechat() {
                    return wechat;
                }

                public String getBusiness() {
                    return business;
                }

                public String getDemand() {
                    return demand;
                }
            }
        }
    }
}
