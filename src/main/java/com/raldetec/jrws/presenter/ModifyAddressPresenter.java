/*
 * Sends an edit of one address record, identified by id, using every field the caller supplies,
 * and reports the parsed reply to the view. The call is built from
 * ServiceFactory.getService(context) and enqueued, so setModifyAddress returns before the outcome
 * is known. The callback then reaches the view through the inherited mView.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.ModifyAddressModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ModifyAddressPresenter extends BasePresenter<ModifyAddressContract.View> implements ModifyAddressContract.Presenter {

    @Override
    public void setModifyAddress(Context context, int id, String contacts, String phone, String province, String city, String county, String detail_address, String is_default, String postal_code) {
        // All nine values go in under the request field names, with id kept as an int. HashMap
        // accepts null values, so a null argument is put in exactly as given.
        Map<String, Object> param = new HashMap<>();    //请求参数集合
        param.put("id", id);
        param.put("contacts", contacts);
        param.put("phone", phone);
        param.put("province", province);
        param.put("city", city);
        param.put("county", county);
        param.put("detail_address", detail_address);
        param.put("is_default", is_default);
        param.put("postal_code", postal_code);

        Call<ModifyAddressModel> userAddress = ServiceFactory.getService(context).getModifyAddress(param);
        userAddress.enqueue(new Callback<ModifyAddressModel>() {


            @Override
            public void onResponse(Call<ModifyAddressModel> call, Response<ModifyAddressModel> response) {
                if (response.code() == 200) {
                    // Success needs both HTTP 200 and a body status_code of 200. For example, HTTP
                    // 200 with status_code 500 shows the body's message as an error.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求用户修改收货地址成功=======================");
                        mView.setModifyAddressSuccess(response.body());
                    } else {
                        Log.i("", "网络请求用户修改收货地址失败=======================");
                        mView.setModifyAddressError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求用户修改收货地址失败=======================");
                    // For other HTTP codes the view gets the reason phrase. For a transport
                    // failure, below, it gets the throwable's message.
                    mView.setModifyAddressError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ModifyAddressModel> call, Throwable t) {
                Log.i("", "网络请求用户修改收货地址异常=======================" + t.getMessage());
                mView.setModifyAddressError(t.getMessage());
            }
        });
    }
}
