/*
 * Declares the view and presenter pair for loading an invite list from a Context. The view has one
 * success callback that takes the model and one error callback that takes a message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.InviteListModel;

public interface InviteListContract {

    interface View extends BaseContract.BaseView{

        void setInviteListSuccess(InviteListModel model);

        void setInviteListError(String message);

    }

    interface Presenter extends  BaseContract.BasePresenter<View>{

        void setInviteListAddress(Context context);
    }
}
