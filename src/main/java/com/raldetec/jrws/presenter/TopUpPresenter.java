/*
 * Sends top-up requests carrying an amount, payment type and source through getTopUp or
 * getWXTopUp, and hands the parsed model or an error message to the view. Both methods build the
 * same map and apply the same two-level check: HTTP code first, then the body's status_code.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.TopUpModel;
import com.raldetec.jrws.model.WXTopUpModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TopUpPresenter extends BasePresenter<TopUpContract.View> implements TopUpContract.Presenter {

    @Override
    public void setTopUp(Context context, String pay_amount, String pay_type, String pay_source) {
        // The amount travels as a String under "pay_amount" with no parsing or range check here,
        // so the caller must format it as the server expects.
        Map<String,Object> map = new HashMap<>();
        map.put("pay_amount",pay_amount);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        ServiceFactory.getService(context).getTopUp(map).enqueue(new Callback<TopUpModel>() {
            @Override
            public void onResponse(Call<TopUpModel> call, Response<TopUpModel> response) {
                // HTTP 200 alone is not success: the body's status_code must also be 200. A 200
                // response carrying status_code 400 reports the body's message. Any other HTTP
                // code, such as 500, reports response.message() without reading the body.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求获取充值加密成功=======================");
                        mView.setTopUpSuccess(response.body());
                    } else {
                        Log.i("","网络请求获取充值加密失败=======================");
                        mView.setTopUpError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求获取充值加密失败=======================");
                    mView.setTopUpError(response.message());
                }
            }

            @Override
            public void onFailure(Call<TopUpModel> call, Throwable t) {
                Log.i("","网络请求获取充值加密异常======================="+t.getMessage());
            }
        });
    }

    @Override
    public void setWXTopUp(Context context, String pay_amount, String pay_type, String pay_source) {
        Map<String,Object> map = new HashMap<>();
        map.put("pay_amount",pay_amount);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        ServiceFactory.getService(context).getWXTopUp(map).enqueue(new Callback<WXTopUpModel>() {
            @Override
            public void onResponse(Call<WXTopUpModel> call, Response<WXTopUpModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求获取充值加密成功=======================");
                        mView.setWXTopUpSuccess(response.body());
                    } else {
                        Log.i("","网络请求获取充值加密失败=======================");
                        mView.setWXTopUpError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求获取充值加密失败=======================");
                    mView.setWXTopUpError(response.message());
                }
            }

            @Override
            public void onFailure(Call<WXTopUpModel> call, Throwable t) {
                Log.i("","网络请求获取充值加密异常======================="+t.getMessage());
            }
        });
    }
}
