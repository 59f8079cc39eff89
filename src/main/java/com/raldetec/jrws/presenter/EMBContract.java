/*
 * Declares a presenter that loads one page of the EMB list, and a view told of success with an
 * EMBModel or failure with a message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.EMBModel;

public interface EMBContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setEMBList(Context context, int page);
    }

    interface View extends BaseContract.BaseView {
        void setEMBSuccess(EMBModel body);

        void setEMBError(String message);
    }
}
