package com.raldetec.jrws.model;

/** Reply to adding a bank card as named by BankCardContract; only the status is read. */
public class AddBankCardModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
