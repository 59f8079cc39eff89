package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.SelectSubbranchModel;

/**
 * Contract for fetching bank branches, filtered by bank name and city id.
 */
public interface SelectSubbranchContrcat {
    /**
     * The presenter takes the filters and the view receives either the branch list or an error
     * message.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * 网络请求获取银行支行列表
         * @param context 上下文
         * @param bank_name 开户银行
         * @param city_id 市
         */
        void setSelectSubbranch(Context context, String bank_name, String city_id);
    }

    interface View extends BaseContract.BaseView {
        /**
         * 网络请求获取银行支行列表成功
         * @param model 获取银行支行列表成功Model
         */
        void setSelectSubbranchSuccess(SelectSubbranchModel model);

        /**
         * 网络请求获取银行支行列表错误
         * @param message 错误消息
         */
        void setSelectSubbranchError(String message);
    }
}
