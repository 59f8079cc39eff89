/*
 * Same shape as BalancesModel, but kept as its own type for the coupon screen: a status, a message
 * and a list of rows. Each row's remake, amount, type and created_at stay strings as received, and
 * the list itself stays null until filled.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/embLog for the cash coupon screen: the coupon changes of the user. */
public class CashCouponsModel {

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

        private String remake;
        private String created_at;
        private String amount;
        private String type;

        public String getRemake() {
            return remake;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }
}
