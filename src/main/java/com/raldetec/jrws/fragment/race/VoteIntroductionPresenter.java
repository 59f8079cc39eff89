/*
 * Request side of the vote introduction screen, keyed by vote id.
 */
package com.raldetec.jrws.fragment.race;

public interface VoteIntroductionPresenter {
    void getVoteIntroductionInfo(int vote_id);
}
