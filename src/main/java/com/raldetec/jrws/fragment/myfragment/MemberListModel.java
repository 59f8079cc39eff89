package com.raldetec.jrws.fragment.myfragment;

/** Response of api/vip/getlist (membership levels); only the status is read. */
public class MemberListModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
