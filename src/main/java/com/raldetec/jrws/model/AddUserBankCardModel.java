package com.raldetec.jrws.model;

/** Response of api/user/wallet/addBankCard (add a bank card); only the status is read. */
public class AddUserBankCardModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
