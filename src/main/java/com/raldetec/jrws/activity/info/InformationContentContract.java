/*
 * Pairs view callbacks with presenter requests for one screen; each presenter request answers
 * through a matching success method with the parsed model or an error method with a message.
 */
package com.raldetec.jrws.activity.info;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.fragment.race.member.MemberContractModel;

public class InformationContentContract {
    public interface View extends BaseContract.BaseView {
        void getExchangeDetailSuccess(InformationContentModel informationContentModel);

        void getExchangeDetailError(String msg);
        void getContactTypeSuccess(MemberContractModel messagePageModel);

        void getContactTypeError(String msg);
    }


    interface Presenter extends BaseContract.BasePresenter<View> {
        void getExchangeDetail(Context context, int id);

        /**
         * Answered through getContactTypeSuccess or getContactTypeError on the view.
         */
        void setContactType(Context context, int contact_id, int type);
    }
}
