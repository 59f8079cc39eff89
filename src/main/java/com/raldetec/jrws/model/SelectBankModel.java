/*
 * Maps the bank-list reply: status, message and a list of DataBean, each giving a bank's name and
 * icon string.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/wallet/getBankList: the banks a card can belong to. */
public class SelectBankModel {

    private int status_code;
    private String message;
    /**
     * Null, not empty, when the reply lacks data; a JSON array yields one DataBean per entry in
     * reply order.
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

        private String name;
        private String icon;

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
