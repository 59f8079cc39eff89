/*
 * Fetches the branch list for a bank within a city and passes the outcome to the view inherited as
 * mView. The bank name and city id go into a parameter map, which the ServiceFactory service sends
 * asynchronously. The callback then succeeds only when both the HTTP code and the body's
 * status_code are 200. In every other case it calls setSelectSubbranchError with the body's
 * message, the HTTP reason phrase or the throwable's message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.SelectSubbranchModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectSubbranchPresenter extends BasePresenter<SelectSubbranchContrcat.View> implements SelectSubbranchContrcat.Presenter {
    @Override
    public void setSelectSubbranch(Context context, String bank_name, String city_id) {
        // Both values are stored exactly as passed, under the keys bank_name and city_id. A null
        // argument goes into the map as null.
        Map<String, Object> map = new HashMap<>();
        map.put("bank_name", bank_name);
        map.put("city_id", city_id);
        ServiceFactory.getService(context).getSelectSubbranch(map).enqueue(new Callback<SelectSubbranchModel>() {
            @Override
            public void onResponse(Call<SelectSubbranchModel> call, Response<SelectSubbranchModel> response) {
                if (response.code() == 200) {
                    // For example, HTTP 200 with a body status_code other than 200 is a
                    // server-reported failure, so the view gets the body's message rather than the
                    // model.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求银行支行列表成功=======================");
                        mView.setSelectSubbranchSuccess(response.body());
                    } else {
                        Log.i("", "网络请求银行支行列表失败=======================");
                        mView.setSelectSubbranchError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求银行支行列表失败=======================");
                    mView.setSelectSubbranchError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SelectSubbranchModel> call, Throwable t) {
                // Connection or conversion errors end up here, so the view gets the throwable's
                // message instead of a server response.
                Log.i("", "网络请求银行支行列表异常=======================" + t.getMessage());
                mView.setSelectSubbranchError(t.getMessage());
            }
        });
    }
}
