package com.raldetec.jrws.model;

/** Response of api/trip/index (travel page for train or plane): data is the page's URL. */
public class TravelWebViewModel {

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
