/*
 * Holds the invoice title list as a status, a message and a list of titles. Each title carries a
 * type, a name, a phone, an address, invoice_number, a bank and a bank account, plus a contact
 * phone and email. All fields are read only through getters and start at Java defaults.
 */
package com.raldetec.jrws.model;

import java.util.List;

/** Response of api/user/invoice/selectList: the invoice titles of the user. */
public class InvoiceLookUpModel {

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

        /**
         * Numeric key of a title; it defaults to 0 when absent, and 0 is also a valid int, so 0
         * alone does not show that the id is missing.
         */
        private int id;
        private String type;
        private String invoice_name;
        private String invoice_phone;
        private String invoice_address;
        /**
         * Kept as a string, not a boolean, so a reader compares it with the value that marks the
         * default title instead of testing it directly; it is null when absent.
         */
        private String is_default;
        private String invoice_number;
        private String invoice_bank;
        private String bank_account;
        private String contact_phone;
        private String contact_email;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getInvoice_name() {
            return invoice_name;
        }

        public String getInvoice_phone() {
            return invoice_phone;
        }

        public String getInvoice_address() {
            return invoice_address;
        }

        public String getIs_default() {
            return is_default;
        }

        public String getInvoice_number() {
            return invoice_number;
        }

        public String getInvoice_bank() {
            return invoice_bank;
        }

        public String getBank_account() {
            return bank_account;
        }

        public String getContact_phone() {
            return contact_phone;
        }

        public String getContact_email() {
            return contact_email;
        }
    }
}
