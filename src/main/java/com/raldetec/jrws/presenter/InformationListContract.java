/*
 * Declares the view and presenter pair for two list loads, each taking only a Context. For each
 * list, the view gets either the list model or an error message through its own callback pair.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.InformationListModel;
import com.raldetec.jrws.model.NotifactionListModel;

public interface InformationListContract {

    interface View extends BaseContract.BaseView{

        void setSystemListSuccess(InformationListModel model);

        void setSystemListError(String message);

        void setNotifactionListSuccess(NotifactionListModel model);

        void setNotifactionListError(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<InformationListContract.View>{

        void setSystemList(Context context);

        void setNotifactionList(Context context);


    }
}
