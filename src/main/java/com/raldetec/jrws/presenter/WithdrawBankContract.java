/*
 * Pairs a view that receives a withdrawal result or error message with a presenter that submits a
 * bank card id and a whole-number amount.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.WithdrawBankModel;

public interface WithdrawBankContract {
    interface View extends BaseContract.BaseView {
        void setExtractSuccess(WithdrawBankModel data);
        void setExtractError(String message);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setExtract(Context context,String bank_card_id,int extract_amount);

    }

}
