/*
 * Queries and deletes saved addresses through ServiceFactory with asynchronous Retrofit calls,
 * reporting each outcome to the attached view. Both methods count a result as successful only when
 * the HTTP code and the body's status_code are both 200. Any other code, and a transport failure,
 * goes to the matching error callback with a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.DeleteAddressModel;
import com.raldetec.jrws.model.MyAddressModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InquireAddressPresenter extends BasePresenter<InquireAddressContract.View> implements InquireAddressContract.Presenter {


    @Override
    public void setInquireAddress(Context context) {

        // The query sends no parameters, and the returned MyAddressModel is handed to the view
        // whole.
        ServiceFactory.getService(context).getInquireAddress().enqueue(new Callback<MyAddressModel>() {
            @Override
            public void onResponse(Call<MyAddressModel> call, Response<MyAddressModel> response) {

                // HTTP 500 reports response.message(), while HTTP 200 with status_code 400 reports
                // the body's message.
                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("","网络请求查询收货地址成功=======================");

                        mView.setInquireAddressSuccess(response.body());
                    }else {

                        Log.i("","网络请求查询收货地址失败=======================");

                        mView.setInquireAddressError(response.body().getMessage());
                    }

                }else {

                    Log.i("","网络请求查询收货地址失败=======================");

                    mView.setInquireAddressError(response.message());
                }
            }

            // A transport failure also reaches the view, which receives the exception's message.
            @Override
            public void onFailure(Call<MyAddressModel> call, Throwable t) {

                Log.i("","网络请求查询收货地址异常======================="+t.getMessage());

                mView.setInquireAddressError(t.getMessage());

            }
        });

    }

    @Override
    public void setDeleteAddress(Context context, int id) {

        // The int id is autoboxed to an Integer under the key id. It is not checked here, so zero
        // or negative values are sent as given.
        Map<String , Object >map = new HashMap<String, Object>();
        map.put("id", id);
        // mView is used in each callback below without a null check, so the view must stay
        // attached until the response or failure arrives.
        ServiceFactory.getService(context).getDeleteAddress(map).enqueue(new Callback<DeleteAddressModel>() {
            @Override
            public void onResponse(Call<DeleteAddressModel> call, Response<DeleteAddressModel> response) {


                // Same two-level check as the query, routed to the delete callbacks.
                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("","网络请求删除收货地址成功=======================");

                        mView.setDeleteAddressSuccess(response.body());
                    }else {

                        Log.i("","网络请求删除收货地址失败=======================");

                        mView.setDeleteAddressError(response.body().getMessage());
                    }

                }else {

                    Log.i("","网络请求删除收货地址失败=======================");

                    mView.setDeleteAddressError(response.message());
                }

            }

            // As with the query, a transport failure on delete reaches the error callback, and the
            // message passed may be null.
            @Override
            public void onFailure(Call<DeleteAddressModel> call, Throwable t) {

                Log.i("","网络请求删除收货地址异常======================="+t.getMessage());

                mView.setDeleteAddressError(t.getMessage());

            }
        });

    }
}
