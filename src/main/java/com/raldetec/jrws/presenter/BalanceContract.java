/*
 * Declares the balance screen contract with four requests: balance, balances filtered by a type
 * string, invoice look-up, and address query. Each request is answered through a success callback
 * with its parsed model or an error callback with a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.MyAddressModel;

public interface BalanceContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setBalance(Context context);

        void setBalances(Context context, String type);

        void setInvoiceLookUp(Context context);

        void setInquireAddress(Context context);
    }

    /**
     * Each request has its own success and error pair, so the view can handle the four outcomes
     * independently.
     */
    interface View extends BaseContract.BaseView {
        void setBalanceSuccess(BalanceModel dienstgradModel);

        void setBalanceError(String msg);

        void setBalancesSuccess(BalancesModel dienstgradModel);

        void setBalancesError(String msg);

        void setInvoiceLookUpSuccess(InvoiceLookUpModel dienstgradModel);

        void setInvoiceLookUpError(String msg);

        void setInquireAddressSuccess(MyAddressModel dienstgradModel);

        void setInquireAddressError(String msg);
    }
}
