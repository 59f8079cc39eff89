/*
 * Loads the cash coupon list for one type and passes the result to the inherited mView. The single
 * method puts the type into a parameter map, enqueues getCashCouponsList, and reports success only
 * when both the HTTP code and the body status_code are 200. Every other outcome reaches
 * setCashCouponsError, with text from the body, the HTTP reason, or the exception.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CashCouponsModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashCouponsPresenter extends BasePresenter<CashCouponsContract.View> implements CashCouponsContract.Presenter {
    @Override
    public void setCashCoupons(Context context, String type) {
        Map<String, Object> map = new HashMap<>();
        // The type string is sent unchanged under the key "type"; this presenter does no filtering
        // of its own.
        map.put("type", type);
        ServiceFactory.getService(context).getCashCouponsList(map).enqueue(new Callback<CashCouponsModel>() {
            @Override
            public void onResponse(Call<CashCouponsModel> call, Response<CashCouponsModel> response) {
                if (response.code() == 200) {
                    // For example, HTTP 200 with status_code 500 lands in the else branch and
                    // shows the body's message, not the HTTP reason.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求现金券列表成功=======================");
                        mView.setCashCouponsSuccess(response.body());
                    } else {
                        Log.i("", "网络请求现金券列表失败=======================");
                        mView.setCashCouponsError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求现金券列表失败=======================");
                    mView.setCashCouponsError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CashCouponsModel> call, Throwable t) {
                Log.i("", "网络请求现金券列表异常=======================" + t.getMessage());
                mView.setCashCouponsError(t.getMessage());
            }
        });
    }
}
