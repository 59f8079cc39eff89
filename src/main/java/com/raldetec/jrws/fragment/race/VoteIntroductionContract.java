/*
 * View callbacks for the result of loading a vote's introduction.
 */
package com.raldetec.jrws.fragment.race;

import com.raldetec.jrws.model.VoteIntroductionModel;

public interface VoteIntroductionContract {
    void voteIntroductionSuccess(VoteIntroductionModel data);

    void voteIntroductionError(String message);
}
