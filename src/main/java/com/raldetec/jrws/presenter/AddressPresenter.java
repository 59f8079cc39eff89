/*
 * Implements the address contract by building a form map per request, enqueuing it on the
 * ServiceFactory service and passing the outcome to the attached view. The region lookup matches
 * the one in the bank-card presenter line for line. Address creation follows the same check of
 * HTTP 200 and then body status_code, sending the model on success and a message on failure.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AddAddressModel;
import com.raldetec.jrws.model.AddressListModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddressPresenter extends BasePresenter<AddressContract.View> implements AddressContract.Presenter {

    /**
     * 获取省市区地址
     */
    @Override
    public void setAddress(Context context,String pid) {
        // pid is the only field, so every region query is a single-key map.
        Map<String, Object> addressMap=new HashMap<>();
        addressMap.put("pid",pid);
        ServiceFactory.getService(context).getAddress(addressMap).enqueue(new Callback<AddressListModel>() {
            @Override
            public void onResponse(Call<AddressListModel> call, Response<AddressListModel> response) {
                if (response.code() == 200) {
                    // HTTP 200 alone is not success: the body's status_code must also be 200
                    // before the region list reaches the view.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求省市区地址成功=======================");
                        mView.setAddressSuccess(response.body());//设置视图

                    } else {
                        Log.i("","网络请求省市区地址失败=======================");
                        mView.setAddressError(response.body().getMessage());
                    }

                } else {
                    Log.i("","网络请求省市区地址失败=======================");

                    // Without HTTP 200 the body is not read and the reason phrase is shown.
                    mView.setAddressError(response.message());
                }

            }
            @Override
            public void onFailure(Call<AddressListModel> call, Throwable t) {
                Log.i("","网络请求省市区地址出错=======================");
                // Network or conversion errors end here, and getMessage may be null.
                mView.setAddressError(t.getMessage());
            }
        });
    }


    /**
     * 添加收货地址
     */
    @Override
    public void setAddAddress(Context context, String contacts, String phone, String province, String city, String county, String detail_address, String is_default, String postal_code) {
        // Eight fields are keyed by their parameter names; province, city and county are sent as
        // the caller gives them.
        Map<String, Object> add=new HashMap<>();
        add.put("contacts",contacts);
        add.put("phone",phone);
        add.put("province",province);
        add.put("city",city);
        add.put("county",county);
        add.put("detail_address",detail_address);
        add.put("is_default",is_default);
        add.put("postal_code",postal_code);
        ServiceFactory.getService(context).getAddAddress(add).enqueue(new Callback<AddAddressModel>() {
            @Override
            public void onResponse(Call<AddAddressModel> call, Response<AddAddressModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求新增收货地址成功=======================");
                        // Only this branch passes the model; both failure branches pass text.
                        mView.setAddAddressSuccess(response.body());//设置视图
                    } else {
                        Log.i("","网络请求新增收货地址失败=======================");
                        mView.setAddAddressError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求新增收货地址失败=======================");
                    mView.setAddAddressError(response.message());
                }
            }
            @Override
            public void onFailure(Call<AddAddressModel> call, Throwable t) {
                // The exception message is both logged and forwarded, so the log shows the same
                // text the view receives.
                Log.i("","网络请求新增收货地址异常======================="+t.getMessage());
                mView.setAddAddressError(t.getMessage());
            }
        });
    }


}
