/*
 * Declares the top-up contract. The View has success and error callbacks for a plain top-up and
 * for a WX top-up, and the Presenter has two methods that each send an amount, a payment type and
 * a payment source.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.TopUpModel;
import com.raldetec.jrws.model.WXTopUpModel;

public interface TopUpContract {

    interface View extends BaseContract.BaseView {
        void setTopUpSuccess(TopUpModel model);
        void setTopUpError(String errorMsg);

        void setWXTopUpSuccess(WXTopUpModel model);
        void setWXTopUpError(String errorMsg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void setTopUp(Context context, String pay_amount,String pay_type,String pay_source);

        void setWXTopUp(Context context, String pay_amount,String pay_type,String pay_source);
    }
}
