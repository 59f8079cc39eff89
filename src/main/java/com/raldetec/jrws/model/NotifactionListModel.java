/*
 * Reads the exchange notifications from a reply whose data is an object holding the list one level
 * down. Each entry carries a note, a created_at time, an is_read flag and the exchange_id it
 * refers to.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/games/vote/exchangeMsg: the contact-exchange notifications of the user. */
public class NotifactionListModel {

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

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {

            private String note;
            /**
             * An int, not a boolean, so it defaults to 0 when absent; read it by comparing its
             * value.
             */
            private int is_read;
            private String created_at;
            private int exchange_id;

            public String getNote() {
                return note;
            }

            public int getIs_read() {
                return is_read;
            }

            public String getCreated_at() {
                return created_at;
            }

            public int getExchange_id() {
                return exchange_id;
            }
        }
    }
}
