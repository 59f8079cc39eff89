/*
 * Declares the view and presenter pair for a purchase-submission screen. The presenter takes a
 * Context and four string order fields, and the view gets either a typed success model or an error
 * message for each of the three submissions.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;

public interface ImmediatelyOpenMemberContract {

    interface View extends BaseContract.BaseView{

        void setSubmitZhiFuBaoSuccess (SubmitPurchasingMemberModel model) ;

        void setSubmitZhiFuBaoError(String message);

        void setSubmitWeiXinSuccess(WXTopUpModel model);

        void setSubmitWeiXinError(String message);

        void setWalletSuccess(WalletModel model);

        void setWalletError(String message);

    }



    /**
     * Each method sends the same four fields. Only the endpoint and the model type returned to the
     * view differ.
     */
    interface Presenter extends BaseContract.BasePresenter<ImmediatelyOpenMemberContract.View>{

        void setSubmitZhiFuBao(Context context , String time_type, String level, String pay_type, String pay_source);

        void setSubmitWeiXin(Context context , String time_type,String level,String pay_type,String pay_source);

        void setSubmitWallet(Context context , String time_type, String level, String pay_type, String pay_source);

    }

}
