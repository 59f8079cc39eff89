/*
 * Wraps the card lookup reply in a status, a message and a single data object. getData returns
 * null when nothing filled it, so check it before reading cardType.
 */
package com.raldetec.jrws.model;

/** Response of api/user/wallet/getBankInfoByCard: the type of the card number entered. */
public class BankInfoByCardModel {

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

        private String cardType;

        public String getCardType() {
            return cardType;
        }
    }
}
