/*
 * Pairs a delete-by-id request and a card list load on one presenter. The view gets a success and
 * an error callback for each request.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BankCardListModel;

public interface BankCardListContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setDeleteBankCard(Context context, int id);

        /**
         * Same signature as setBalance in BalanceContract, and here too it reports a BalanceModel
         * through setBalanceSuccess and setBalanceError.
         */
        void setBalance(Context context);
    }

    interface View extends BaseContract.BaseView {
        void setDeleteBankCardSuccess(BankCardListModel body);

        void setDeleteBankCardError(String message);

        void setBalanceSuccess(BalanceModel body);

        void setBalanceError(String message);
    }
}
