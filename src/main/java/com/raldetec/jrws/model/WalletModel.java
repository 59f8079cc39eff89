package com.raldetec.jrws.model;

/**
 * Response of api/vip/buy and api/vip/buyGoods when paid from the wallet; only the status and
 * message are read.
 */
public class WalletModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
