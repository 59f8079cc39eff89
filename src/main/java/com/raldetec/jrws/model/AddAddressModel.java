package com.raldetec.jrws.model;

/** Response of api/user/receivedAddress/add (add a delivery address); only the status is read. */
public class AddAddressModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
