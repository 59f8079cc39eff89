package com.raldetec.jrws.model;

/** Response of api/user/wallet/deleteBankCard (delete a bank card); only the status is read. */
public class BankCardListModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
