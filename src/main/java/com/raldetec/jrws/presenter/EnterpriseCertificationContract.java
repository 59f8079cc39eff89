/*
 * Declares two requests on one presenter: an enterprise certification upload taking an image path,
 * a name and a code, and a personal home status load. The view has a success and an error callback
 * for each.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.EnterpriseCertificationModel;
import com.raldetec.jrws.model.PersonalHomeModel;

public interface EnterpriseCertificationContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setEnterpriseCertification(Context context, String img_business, String business_name, String business_code);

        /**
         * Lets the same screen load PersonalHomeModel alongside the certification upload, with
         * separate callbacks so the two results don't mix.
         */
        void setPersonalHome(Context context);
    }

    interface View extends BaseContract.BaseView {
        void setEnterpriseCertificationSuccess(EnterpriseCertificationModel body);

        void setEnterpriseCertificationError(String message);

        void setPersonalHomeSuccess(PersonalHomeModel body);

        void setPersonalHomeError(String message);
    }
}
