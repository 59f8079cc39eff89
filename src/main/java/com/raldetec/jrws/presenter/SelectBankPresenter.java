/*
 * Loads the bank list with a parameterless asynchronous call on the ServiceFactory service and
 * hands the result to the view inherited as mView. The success callback fires only when both the
 * HTTP code and the body's status_code are 200. Every other outcome goes to setSelectBankError
 * with a message taken from the body, the HTTP response or the thrown exception.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.SelectBankModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectBankPresenter extends BasePresenter<SelectBankContract.View> implements SelectBankContract.Presenter {
    @Override
    public void setSelectBank(Context context) {
        ServiceFactory.getService(context).getBankList().enqueue(new Callback<SelectBankModel>() {
            @Override
            public void onResponse(Call<SelectBankModel> call, Response<SelectBankModel> response) {
                if (response.code() == 200) {
                    // HTTP 200 alone is not enough: the server's own status_code must also be 200,
                    // or the body's message is reported instead.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求银行列表成功=======================");
                        mView.setSelectBankSuccess(response.body());
                    } else {
                        Log.i("", "网络请求银行列表失败=======================");
                        mView.setSelectBankError(response.body().getMessage());
                    }
                } else {
                    // This branch logs the same text as the server-side failure above. Only the
                    // error source differs: the HTTP reason phrase replaces the body's message.
                    Log.i("", "网络请求银行列表失败=======================");
                    mView.setSelectBankError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SelectBankModel> call, Throwable t) {
                Log.i("", "网络请求银行列表异常=======================" + t.getMessage());
                mView.setSelectBankError(t.getMessage());
            }
        });
    }
}
