/*
 * Requests the player screen can start, implemented by RacePlayerImpl.
 */
package com.raldetec.jrws.fragment.race.player;

public interface RacePlayerPresenter {
    void getRacePlayerInfo(int vote_id,int page,String search);
    void getVoteGiftInfo();
    void getVoteLikeInfo(String works_id);
    void getGiftLikeInfo(String works_id,String gift_id);
}
