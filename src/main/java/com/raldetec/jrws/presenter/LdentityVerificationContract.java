/*
 * Pairs the presenter and view for identity verification. One call submits a real name, a card id
 * and two card image references. Two calls each upload one card image from a local file path. Each
 * presenter call has a success callback that receives a parsed model and an error callback that
 * receives a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.LdentityVerificationModel;
import com.raldetec.jrws.model.PositiveRealModel;

public interface LdentityVerificationContract {

    interface Presenter extends BaseContract.BasePresenter<LdentityVerificationContract.View> {
        void setLdentityVerification(Context context, String real_name, String card_id, String card_positive, String card_side);
        void setUserPositiveReal(Context context, String path);
        void setUserObverse(Context context, String path);
    }

    interface View extends BaseContract.BaseView {
        void setLdentityVerificationSuccess(LdentityVerificationModel ldentityVerificationModel);
        void setLdentityVerificationError(String error);
        void setUserPositiveRealSuccess(PositiveRealModel positiveRealModel);
        void setUserPositiveRealError(String message);
        void setUserObverseSuccess(PositiveRealModel  positiveRealModel);
        void setUserObverseError(String message);
    }
}
