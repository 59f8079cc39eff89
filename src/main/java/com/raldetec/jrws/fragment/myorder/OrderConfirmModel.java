package com.raldetec.jrws.fragment.myorder;

/** Response of api/user/order/confirm (confirm receipt of an order); only the status is read. */
public class OrderConfirmModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
