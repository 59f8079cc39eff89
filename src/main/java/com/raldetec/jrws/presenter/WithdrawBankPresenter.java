/*
 * Submits a withdrawal request for a bank card and amount through the shared Retrofit service and
 * reports the outcome to the attached view. The callback passes the body to setExtractSuccess only
 * when both the HTTP code and the body's status_code are 200. Every other response, and any
 * transport failure, goes to setExtractError.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.WithdrawBankModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WithdrawBankPresenter extends BasePresenter<WithdrawBankContract.View> implements WithdrawBankContract.Presenter {
    @Override
    public void setExtract(Context context, String bank_card_id, int extract_amount) {
        Map<String, Object> map = new HashMap<>();
           map.put("bank_card_id",bank_card_id);
           // The amount is sent as an int, so the request can carry only whole units.
           map.put("extract_amount",extract_amount);
        ServiceFactory.getService(context).getExtract(map).enqueue(new Callback<WithdrawBankModel>() {
            @Override
            public void onResponse(Call<WithdrawBankModel> call, Response<WithdrawBankModel> response) {

                if (response.code() == 200) {
                    if(response.body().getStatus_code()==200){
                        Log.i("","网络请求体现银行卡成功=======================");
                        mView.setExtractSuccess(response.body());
                    }else {
                        Log.i("","网络请求体现银行卡失败=======================");
                        mView.setExtractError(response.body().getMessage()); }
                } else {
                    Log.i("","网络请求体现银行卡失败=======================");
                    // For a non-200 HTTP status the error text is the HTTP reason phrase, not a
                    // server message from the body.
                    mView.setExtractError(response.message());
                }
            }
            @Override
            public void onFailure(Call<WithdrawBankModel> call, Throwable t) {
                Log.i("","网络请求体现银行卡异常======================="+t.getMessage());
                mView.setExtractError(t.getMessage());
            }
        });
    }
}
