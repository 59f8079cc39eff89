/*
 * Declares the view and presenter pair for looking up invoice entries and deleting one by int id.
 * The lookup delivers an InvoiceLookUpModel, while a successful delete delivers only a message
 * string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.InvoiceLookUpModel;

public interface InvoiceLookUpContract {

    interface View extends BaseContract.BaseView{

        void setInvoiceLookUpSuccess(InvoiceLookUpModel model);

        void setInvoiceLookUpError(String message);

        void setDeleteInvoiceSuccess(String message);

        void setDeleteInvoiceError(String message);

    }

    interface Presenter extends BaseContract.BasePresenter<View>{

        void setInvoiceLookUp(Context context);

        void setDeleteInvoice(Context context ,int id);

    }

}
