/*
 * Declares the view and presenter pair for loading a title model: the presenter takes a Context
 * and the view receives an InformationHomeTitle.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.InformationHomeTitle;

public interface InformationHomeTitleContract {

    // view 层的接口
    interface  View extends BaseContract.BaseView{

        void setInformationHomeTitle(InformationHomeTitle informationHomeTitle);

    }

    // presenter 层接口
    interface  Presenter extends BaseContract.BasePresenter<View>{

        void getInformationHomeTitle(Context context);
    }

}
