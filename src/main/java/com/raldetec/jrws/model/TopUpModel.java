package com.raldetec.jrws.model;

/** Response of api/user/wallet/recharge paid with Alipay: data is the Alipay order string. */
public class TopUpModel {

    private int status_code;
    private String message;
    private String data;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }

    public String getData() {
        return data;
    }
}
