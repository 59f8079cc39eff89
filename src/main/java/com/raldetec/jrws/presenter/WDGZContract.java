/*
 * Pairs a view that receives one page of list data or an error message with a presenter that
 * requests a page by number.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.EMBModel;

public interface WDGZContract {
    interface View extends BaseContract.BaseView {
        void setWDGZSuccess(EMBModel data);
        void setWDGZError(String message);
    }
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setWDGZList(Context context,int page);

    }

}
