/*
 * Carries the parsed real-name reply: a status code and message at the top level and the identity
 * details inside the nested DataBean. There are no setters, so each value arrives through
 * deserialization and is only read through getters.
 */
package com.raldetec.jrws.model;

/** Response of api/user/realExamine: the real name, ID number and ID card photos of the user. */
public class PersonalHomeModel {

    /**
     * Stays 0 if the reply omits it, since this primitive is never assigned in code.
     */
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

        private String real_name;
        private String card_id;
        private String card_positive;
        private String card_side;

        public String getReal_name() {
            return real_name;
        }

        public String getCard_id() {
            return card_id;
        }

        public String getCard_positive() {
            return card_positive;
        }

        public String getCard_side() {
            return card_side;
        }
    }
}
