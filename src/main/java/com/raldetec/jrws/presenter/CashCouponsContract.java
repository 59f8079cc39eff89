/*
 * Declares a presenter that loads cash coupons by a type string, and a view told of success with a
 * CashCouponsModel or failure with a message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.CashCouponsModel;

public interface CashCouponsContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setCashCoupons(Context context, String type);
    }

    interface View extends BaseContract.BaseView {
        void setCashCouponsSuccess(CashCouponsModel body);

        void setCashCouponsError(String message);
    }
}
