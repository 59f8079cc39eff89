/*
 * Callbacks that RaceMemberImpl uses to hand results to the member screen. Each request has a
 * success method that receives the parsed model and an error method that receives a message
 * string.
 */
package com.raldetec.jrws.fragment.race.member;

import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RaceMemberModel;
import com.raldetec.jrws.model.VoteGiftModel;

public interface RaceMemberContract {
    void voteRaceMemberSuccess(RaceMemberModel model);
    void voteRaceMemberError(String errorStr);
    void voteGiftSuccess(VoteGiftModel model);
    void voteGiftError(String errorStr);
    void voteLikeSuccess(CommonModel model);
    void voteLikeError(String errorStr);
    void giftLikeSuccess(CommonModel model);
    void giftLikeError(String errorStr);
    void voteMemberContractSuccess(MemberContractModel model);
    void voteMemberContractError(String errorStr);
}
