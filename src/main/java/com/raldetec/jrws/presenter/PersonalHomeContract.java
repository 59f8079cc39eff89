/*
 * Presenter and view pair for loading personal home data with no parameters. The view receives
 * either a PersonalHomeModel or an error string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.PersonalHomeModel;

public interface PersonalHomeContract {

    interface Presenter extends BaseContract.BasePresenter<PersonalHomeContract.View> {
        void setPersonalHome(Context context);
    }

    interface View extends BaseContract.BaseView {
        void setPersonalHomeSuccess(PersonalHomeModel userRealModel);
        void setPersonalHomeError(String error);
    }
}
