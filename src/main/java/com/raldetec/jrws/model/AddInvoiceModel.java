package com.raldetec.jrws.model;

/** Response of api/user/invoice/addInvoice (add an invoice title); only the status is read. */
public class AddInvoiceModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
