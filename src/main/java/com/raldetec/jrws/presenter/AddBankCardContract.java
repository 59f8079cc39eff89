/*
 * Declares the view and presenter roles for the add-bank-card screen: the presenter takes three
 * requests (region lookup by parent id, card validation by number and card creation), and the view
 * gets a success and an error callback for each.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.AddUserBankCardModel;
import com.raldetec.jrws.model.AddressListModel;
import com.raldetec.jrws.model.BankInfoByCardModel;

public interface AddBankCardContract {

    /**
     * Each request ends in one of its pair: the model on success, a message string on failure.
     */
    interface View extends BaseContract.BaseView{//V层基类
        void setAddressSuccess(AddressListModel addressModel);//获取省市区地址成功
        void setAddressError(String string);//失败，异常

        void setAddBankCardSuccess(AddUserBankCardModel addUserBankCardModel);//添加银行卡
        void setAddBankCardError(String error);//失败，异常

        void setBankInfoByCardSuccess(BankInfoByCardModel bankInfoByCardModel);//获取银行卡号验证信息
        void setBankInfoByCardError(String error);//失败，异常

    }

    //P层基类
    interface Presenter extends BaseContract.BasePresenter<View> {
        void setAddress(Context context,String pid);//获取省市区地址
        void setAddBankCard(Context context, String user_name, String card_number, String bank_name, String sub_bank_name, String bank_phone, String card_type);//添加银行卡
        void setBankInfoByCard(Context context, String card_number);//获取银行卡号验证信息
    }

}
