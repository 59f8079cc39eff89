/*
 * Presenter and view pair for race sign-up. One call requests a QnToken for a given type, and the
 * other submits an entrant's details for a race. Each has a success callback that receives its own
 * model and an error callback that receives a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.racehome.RaceSignUpAddModel;
import com.raldetec.jrws.model.QnTokenModel;

public interface RaceSignUpContract {

    interface Presenter extends BaseContract.BasePresenter<RaceSignUpContract.View> {

        void setQnToken(Context context,String type);
        void setRaceSignUpAdd(Context context, String name,String phone,
                              String idCard,String address,String contacts,
                              String raceId,String remark,String photo);
    }

    interface View extends BaseContract.BaseView {

        void setQnTokenSuccess(QnTokenModel qnTokenModel);
        void setQnTokenError(String error);
        void setRaceSignUpAddSuccess(RaceSignUpAddModel raceSignUpAddModel);
        void setRaceSignUpAddError(String error);

    }
}
