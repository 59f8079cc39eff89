package com.raldetec.jrws.fragment.member;

/** Response of api/games/vote/addBar (member sign-up); only the status is read. */
public class MemberSignUpAddModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
