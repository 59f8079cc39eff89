package com.raldetec.jrws.model;

/** Response of api/trip/index (travel page for train or plane); only the status is read. */
public class TravelWebViewModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
