/*
 * Declares the travel contract: the presenter takes an int type, and the view receives either a
 * TravelWebViewModel or an error message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.TravelWebViewModel;

public interface TravelWebViewContract {


    interface View extends BaseContract.BaseView {
        void setTravelWebViewSuccess(TravelWebViewModel model);
        void setTravelWebViewError(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<TravelWebViewContract.View> {
        void setTravelWebView(Context context,int type);
    }

}
