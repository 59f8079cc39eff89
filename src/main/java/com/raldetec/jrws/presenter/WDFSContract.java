/*
 * Contract for a paged list: setWDFSList takes a page number, and the view receives an EMBModel on
 * success or a message string on error.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.EMBModel;

public interface WDFSContract {
    interface View extends BaseContract.BaseView{
        //获取我的粉丝
        void setWDFSSuccess(EMBModel emb);

        void setWDFSError(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<WDFSContract.View> {
        //获取我的粉丝
        void setWDFSList(Context context, int page);
    }
}
