package com.raldetec.jrws.fragment.race.member;

/**
 * Response of api/games/vote/contact and api/games/vote/contactType (exchange contacts); only the
 * status is read.
 */
public class MemberContractModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
