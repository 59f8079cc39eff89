/*
 * Presenter and view pair for updating a stored address record identified by id. The view receives
 * either the parsed reply or an error string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.ModifyAddressModel;

public interface ModifyAddressContract {

    interface Presenter extends BaseContract.BasePresenter<ModifyAddressContract.View> {
        /**
         * is_default is passed as a String, not a boolean, and postal_code is a String as well.
         * Each argument after the context becomes one request field.
         */
        void setModifyAddress(Context context,int id,String contacts,String phone,String province,String city,String county,
                              String detail_address,String is_default,String postal_code);
    }

    interface View extends BaseContract.BaseView {
        void setModifyAddressSuccess(ModifyAddressModel modifyAddressModel);
        void setModifyAddressError(String error);
    }
}
