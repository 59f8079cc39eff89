/*
 * Declares the add-bank-card contract: a presenter taking six account fields, and a view told of
 * success with an AddBankCardModel or failure with a message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AddBankCardModel;

public interface BankCardContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * The method is named setAddress, but its results arrive through setAddBankCardSuccess and
         * setAddBankCardError.
         */
        void setAddress(Context context, String transit_no, String bank_name, String branch_name, String account_name,
                        String account_mobile, String account_id_no);
    }

    interface View extends BaseContract.BaseView {
        void setAddBankCardSuccess(AddBankCardModel body);

        void setAddBankCardError(String message);
    }
}
