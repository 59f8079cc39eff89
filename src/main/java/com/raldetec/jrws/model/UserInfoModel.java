/*
 * Maps the user-info reply: status and message at the top and one DataBean holding the whole
 * profile. Every profile field, including flags and amounts, is kept as a String, so callers
 * decide how to parse or compare each one. Values arrive only through deserialization and are read
 * through getters.
 */
package com.raldetec.jrws.model;

/**
 * Response of api/user/userInfo: the profile, sign-in state, balances, certification states and
 * VIP level of the user.
 */
public class UserInfoModel {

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

        private String open_id;
        private String avatar;
        private String name;
        private String sex;
        private String qq;
        private String introduction;
        private String email;
        /**
         * is_sign, is_user_real, is_business_real, is_dial and author_status are flag-like values
         * held as text, so a check compares strings rather than booleans; a missing key gives
         * null, and calling equals on that null field throws, so compare from the literal side or
         * check for null first.
         */
        private String is_sign;
        private String day_num;
        /**
         * e_value, cash and day_num are numbers as text; parsing them with Integer or Double fails
         * on null or non-numeric strings, so guard before doing arithmetic.
         */
        private String e_value;
        private String cash;
        private String is_user_real;
        private String is_business_real;
        private String invite_url;
        private String invite_code;
        private String author_status;
        private String is_dial;
        private String level;

        public String getOpen_id() {
            return open_id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getQq() {
            return qq;
        }

        public String getIntroduction() {
            return introduction;
        }

        public String getEmail() {
            return email;
        }

        public String getIs_sign() {
            return is_sign;
        }

        public String getDay_num() {
            return day_num;
        }

        public String getE_value() {
            return e_value;
        }

        public String getCash() {
            return cash;
        }

        public String getIs_user_real() {
            return is_user_real;
        }

        public String getIs_business_real() {
            return is_business_real;
        }

        public String getInvite_url() {
            return invite_url;
        }

        public String getInvite_code() {
            return invite_code;
        }

        public String getAuthor_status() {
            return author_status;
        }

        public String getIs_dial() {
            return is_dial;
        }

        public String getLevel() {
            return level;
        }
    }
}
