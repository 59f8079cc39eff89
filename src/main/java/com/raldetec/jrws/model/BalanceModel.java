/*
 * Carries the bank card list reply as a status code, a message and a list of cards. Each card has
 * a bank name, a card type, a number and a nested image holder. Fields are read only through
 * getters and keep Java defaults until filled.
 */
package com.raldetec.jrws.model;

import java.io.Serializable;
import java.util.List;

/**
 * Response of api/user/wallet/selectBankCardList: the bank cards of the user (passed on in a
 * Bundle, hence Serializable).
 */
public class BalanceModel {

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

    /**
     * Serializable is needed both here and on BankImgBean, because serializing a card also
     * serializes its bankImg field, and a non-serializable type there would throw
     * NotSerializableException at run time.
     */
    public static class DataBean implements Serializable {

        private int id;
        private String bank_name;
        private String card_type;
        private String card_number;
        private BankImgBean bankImg;

        public int getId() {
            return id;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getCard_type() {
            return card_type;
        }

        public String getCard_number() {
            return card_number;
        }

        /**
         * Returns the wrapper, not the image text; check it for null, then call its own
         * getBankImg.
         */
        public BankImgBean getBankImg() {
            return bankImg;
        }

        public static class BankImgBean implements Serializable {

            private String bankImg;

            public String getBankImg() {
                return bankImg;
            }
        }
    }
}
