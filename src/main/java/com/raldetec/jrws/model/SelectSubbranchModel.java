/*
 * Maps the sub-branch lookup reply: status, message and a list whose DataBean entries carry only a
 * bank_name string each.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/wallet/selectSubBank: the branches of a bank in a city. */
public class SelectSubbranchModel {

    private int status_code;
    private String message;
    /**
     * Null when the reply has no data key.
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

        private String bank_name;

        public String getBank_name() {
            return bank_name;
        }
    }
}
