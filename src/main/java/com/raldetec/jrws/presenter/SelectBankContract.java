/*
 * Declares the presenter and view pair for loading a bank list. The presenter's setSelectBank
 * starts the request with a Context. The view then receives either the resulting SelectBankModel
 * or an error message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.SelectBankModel;

public interface SelectBankContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 网络请求获取银行列表
         * @param context 上下文
         */
        void setSelectBank(Context context);
    }

    interface View extends BaseContract.BaseView {
        /**
         * 网络请求返回获取银行列表成功
         * @param model 银行列表请求成功Model
         */
        void setSelectBankSuccess(SelectBankModel model);

        /**
         * 网络请求返回获取银行列表错误
         * @param messager 错误信息
         */
        void setSelectBankError(String messager);
    }
}
