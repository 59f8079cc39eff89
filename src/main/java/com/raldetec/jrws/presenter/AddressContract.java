/*
 * Pairs the shipping-address screen's view and presenter: the presenter handles region lookup by
 * parent id and address creation, and the view exposes a success and an error callback for each.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AddAddressModel;
import com.raldetec.jrws.model.AddressListModel;

public interface AddressContract {

    interface View extends BaseContract.BaseView{//V层基类
        void setAddressSuccess(AddressListModel addressModel);//获取省市区地址成功
        void setAddressError(String error);//获取省市区地址失败

        void setAddAddressSuccess(AddAddressModel addAddressModel);//添加收货地址成功
        void setAddAddressError(String error);//添加收货地址失败
    }

    //P层基类
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setAddress(Context context,String pid);//获取省市区地址
        /**
         * All eight values travel as strings, including is_default and postal_code.
         */
        void setAddAddress(Context context, String contacts, String phone, String province, String city, String county, String detail_address, String is_default, String postal_code);//添加收货地址
    }

}
