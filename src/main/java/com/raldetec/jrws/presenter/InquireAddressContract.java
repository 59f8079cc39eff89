/*
 * Declares the view and presenter pair for querying saved addresses and deleting one by int id.
 * Each operation has its own success-model callback and error-message callback.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.DeleteAddressModel;
import com.raldetec.jrws.model.MyAddressModel;

public interface InquireAddressContract {


    interface View extends BaseContract.BaseView{

        void setInquireAddressSuccess(MyAddressModel model);

        void setInquireAddressError(String message);

        void setDeleteAddressSuccess(DeleteAddressModel model);

        void setDeleteAddressError(String message);

    }

    interface Presenter extends BaseContract.BasePresenter<InquireAddressContract.View>{

        void setInquireAddress(Context context);

        void setDeleteAddress(Context context ,int  id);

    }

}
