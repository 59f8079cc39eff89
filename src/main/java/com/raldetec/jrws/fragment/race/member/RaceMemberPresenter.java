/*
 * Requests the member screen can start; RaceMemberImpl implements them and answers through
 * RaceMemberContract.
 */
package com.raldetec.jrws.fragment.race.member;

public interface RaceMemberPresenter {
    void getMemberInfo(int vote_id,int page,String search);
    void getVoteGiftInfo();
    void getVoteLikeInfo(String works_id);
    void getGiftLikeInfo(String works_id,String gift_id);
    void getMemberContractInfo(String vote_id,String exchange_id);
}
