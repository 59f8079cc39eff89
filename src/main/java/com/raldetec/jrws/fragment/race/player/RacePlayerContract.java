/*
 * Callbacks through which RacePlayerImpl reports player-list, gift-list, vote and gift-vote
 * results. Each success receives the parsed model and each error a message string.
 */
package com.raldetec.jrws.fragment.race.player;

import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.RacePlayerModel;
import com.raldetec.jrws.model.VoteGiftModel;

public interface RacePlayerContract {
    void voteRacePlayerSuccess(RacePlayerModel model);
    void voteRacePlayerError(String errorStr);
    void voteGiftSuccess(VoteGiftModel model);
    void voteGiftError(String errorStr);
    void voteLikeSuccess(CommonModel model);
    void voteLikeError(String errorStr);
    void giftLikeSuccess(CommonModel model);
    void giftLikeError(String errorStr);
}
