/*
 * Turns screen inputs into form maps, sends them through the Retrofit service from ServiceFactory
 * and routes each result back to the attached view. All three calls share one pattern: enqueue
 * returns at once, then the callback checks the HTTP code, then the body's own status_code, and
 * reports the body on success or a message on failure. mView comes from BasePresenter, so a view
 * must be attached before a response arrives.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AddUserBankCardModel;
import com.raldetec.jrws.model.AddressListModel;
import com.raldetec.jrws.model.BankInfoByCardModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddBankCardPresenter extends BasePresenter<AddBankCardContract.View> implements AddBankCardContract.Presenter {

    /**
     * 获取省市区地址
     */
    @Override
    public void setAddress(Context context,String pid) {
        // A single-entry form map holding pid; keys must match the names the service expects.
        Map<String, Object> addressMap=new HashMap<>();
        addressMap.put("pid",pid);
        ServiceFactory.getService(context).getAddress(addressMap).enqueue(new Callback<AddressListModel>() {
            @Override
            public void onResponse(Call<AddressListModel> call, Response<AddressListModel> response) {
                // There are two layers of status: HTTP 200 only means the transport worked, and
                // the body's status_code must also be 200 before the view gets the model.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求省市区地址成功=======================");
                        mView.setAddressSuccess(response.body());//设置视图

                    } else {
                        Log.i("","网络请求省市区地址失败=======================");
                        // On a business-level failure the server's own message from the body is
                        // shown, not the HTTP reason phrase.
                        mView.setAddressError(response.body().getMessage());
                    }

                } else {
                    Log.i("","网络请求省市区地址失败=======================");

                    // For a non-200 HTTP code the body is not read, so the error text is the
                    // reason phrase the server sent with, say, a 404.
                    mView.setAddressError(response.message());
                }

            }
            @Override
            public void onFailure(Call<AddressListModel> call, Throwable t) {
                Log.i("","网络请求省市区地址出错=======================");
                // Transport errors such as no connection or a timeout land here, and the
                // throwable's message, which may be null, goes to the view.
                mView.setAddressError(t.getMessage());
            }
        });
    }


    /**
     * 获取银行卡号验证信息
     */
    @Override
    public void setBankInfoByCard(Context context,String card_number) {
        Map<String, Object> map=new HashMap<>();
        // The number goes to the server as entered; no format check happens here.
        map.put("card_number",card_number);
        ServiceFactory.getService(context).getBankInfoByCard(map).enqueue(new Callback<BankInfoByCardModel>() {
            @Override
            public void onResponse(Call<BankInfoByCardModel> call, Response<BankInfoByCardModel> response) {
                if (response.code() == 200) {
                    // This is the same two-level check as the region lookup: a validated card's
                    // details reach the view only when both codes are 200.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求银行卡号获取验证信息成功=======================");
                        mView.setBankInfoByCardSuccess(response.body());//设置视图
                    } else {
                        Log.i("","网络请求银行卡号获取验证信息失败=======================");
                        mView.setBankInfoByCardError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求银行卡号获取验证信息失败=======================");
                    mView.setBankInfoByCardError(response.message());
                }
            }
            @Override
            public void onFailure(Call<BankInfoByCardModel> call, Throwable t) {
                // Network errors are logged and reported to the view with the exception message.
                Log.i("","网络请求银行卡号获取验证信息异常======================="+t.getMessage());
                mView.setBankInfoByCardError(t.getMessage());
            }
        });
    }


    /**
     * 添加银行卡
     */
    @Override
    public void setAddBankCard(Context context, String user_name, String card_number, String bank_name, String sub_bank_name, String bank_phone, String card_type) {
        // Keys mirror the parameter names, so renaming a key here changes what the server
        // receives.
        Map<String, Object> map=new HashMap<>();
        map.put("user_name",user_name);
        map.put("card_number",card_number);
        map.put("bank_name",bank_name);
        map.put("sub_bank_name",sub_bank_name);
        map.put("bank_phone",bank_phone);
        map.put("card_type",card_type);
        ServiceFactory.getService(context).getAddUserBankCard(map).enqueue(new Callback<AddUserBankCardModel>() {
            @Override
            public void onResponse(Call<AddUserBankCardModel> call, Response<AddUserBankCardModel> response) {
                if (response.code() == 200) {
                    // Only this branch hands the created-card model to the view; the two other
                    // branches report text.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求添加银行卡成功=======================");
                        mView.setAddBankCardSuccess(response.body());//设置视图
                    } else {
                        Log.i("","网络请求添加银行卡失败=======================");
                        mView.setAddBankCardError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求添加银行卡失败=======================");
                    mView.setAddBankCardError(response.message());
                }
            }
            @Override
            public void onFailure(Call<AddUserBankCardModel> call, Throwable t) {
                // As with the card lookup, failures are logged and reported to the view.
                Log.i("","网络请求添加银行卡异常======================="+t.getMessage());
                mView.setAddBankCardError(t.getMessage());
            }
        });
    }
}
