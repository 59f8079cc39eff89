package com.raldetec.jrws.fragment.racehome;

/** Response of api/games/vote/voteJoin (sign up for an activity); only the status is read. */
public class RaceSignUpAddModel {

    private int status_code;
    private String message;

    public int getStatus_code() {
        return status_code;
    }

    public String getMessage() {
        return message;
    }
}
