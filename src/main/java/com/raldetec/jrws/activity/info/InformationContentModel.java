/*
 * Holds a status code, a message and one nested record with no setters or constructor arguments.
 * Each field therefore keeps its default of 0 or null unless something writes it directly.
 */
package com.raldetec.jrws.activity.info;

/**
 * Response of api/games/vote/exchangeDetail: the contact card of a member and whether phone and
 * WeChat were already exchanged.
 */
public class InformationContentModel {

    private int status_code;
    private String message;
    /**
     * Stays null unless set; getData returns it without a check, so callers get null back as is.
     */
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
         * 0 when never set, the same as an id of 0.
         */
        private int contact_id;
        private String work_imgs;
        private String join_name;
        private String position;
        private String company;
        private String join_phone;
        private String wechat;
        /**
         * Plain ints that are 0 when unset; the code here gives no meaning to any other value.
         */
        private int is_mobile;
        private int is_wechat;

        public int getContact_id() {
            return contact_id;
        }

        public String getWork_imgs() {
            return work_imgs;
        }

        public String getJoin_name() {
            return join_name;
        }

        public String getPosition() {
            return position;
        }

        public String getCompany() {
            return company;
        }

        public String getJoin_phone() {
            return join_phone;
        }

        public String getWechat() {
            return wechat;
        }

        public int getIs_mobile() {
            return is_mobile;
        }

        public int getIs_wechat() {
            return is_wechat;
        }
    }
}
