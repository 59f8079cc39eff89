/*
 * Pairs a View that gets success or error callbacks with a Presenter that sends the add and update
 * requests. Adding reports the parsed AddInvoiceModel, while updating reports only a message
 * string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AddInvoiceModel;

/**
 * Contract for adding and editing an invoice title: the view's callbacks and the two requests of
 * AddInvoicePresenter.
 */
public interface AddInvoiceContract {

    interface View extends BaseContract.BaseView {
        void setAddInvoiceSuccess(AddInvoiceModel model);

        void setAddInvoiceError(String message);

        void setUpdateInvoiceSuccess(String message);

        void setUpdateInvoiceError(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setAddInvoice(Context context, String type, String invoice_name, String invoice_phone, String invoice_address, String is_default, String invoice_number
                , String invoice_bank, String bank_account, String contact_phone, String contact_email);

        /**
         * Takes the same fields as setAddInvoice plus the invoice id; every value, is_default
         * included, is passed as a string in this fixed order, so callers must keep the positions
         * aligned.
         */
        void setUpdateInvoice(Context context, int id, String type, String invoice_name, String invoice_phone, String invoice_address, String is_default, String invoice_number
                , String invoice_bank, String bank_account, String contact_phone, String contact_email);
    }
}
