/*
 * Deletes a bank card by id and loads the card list as a BalanceModel, reporting both to the
 * inherited mView. Each method enqueues one Retrofit call from ServiceFactory and sorts the reply
 * into success or error. Success needs HTTP 200 and a body status_code of 200. The error text
 * comes from the body's message, the HTTP reason, or the failure's exception message. The two
 * methods share no state, so a delete and a list load can be issued in either order, and each
 * reports only to its own callbacks.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BankCardListModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no fields, so it keeps no record of which card was deleted. A caller wanting a fresh list
 * must call setBalance itself.
 */
public class BankCardListPresenter extends BasePresenter<BankCardListContract.View> implements BankCardListContract.Presenter {
    @Override
    public void setDeleteBankCard(Context context, int id) {
        Map<String, Object> map = new HashMap<>();
        // The id is boxed into the map under the key "id" with no range check, so zero or a
        // negative id is sent as given.
        map.put("id", id);
        ServiceFactory.getService(context).getDeleteBankCard(map).enqueue(new Callback<BankCardListModel>() {
            @Override
            public void onResponse(Call<BankCardListModel> call, Response<BankCardListModel> response) {
                if (response.code() == 200) {
                    // The delete callback receives a BankCardListModel body, not a bare flag; HTTP
                    // 200 with any status_code other than 200 is reported with the body's message.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求删除银行卡成功=======================");
                        mView.setDeleteBankCardSuccess(response.body());
                    } else {
                        Log.i("", "网络请求删除银行卡失败=======================");
                        mView.setDeleteBankCardError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求删除银行卡失败=======================");
                    mView.setDeleteBankCardError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BankCardListModel> call, Throwable t) {
                Log.i("", "网络请求删除银行卡异常=======================" + t.getMessage());
                mView.setDeleteBankCardError(t.getMessage());
            }
        });
    }

    @Override
    public void setBalance(Context context) {
        // Identical to BalancePresenter.setBalance: it uses the same endpoint, result type and
        // error routing.
        ServiceFactory.getService(context).getSelectBankCardList().enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求银行卡列表成功=======================");
                        mView.setBalanceSuccess(response.body());
                    } else {
                        Log.i("", "网络请求银行卡列表失败=======================");
                        mView.setBalanceError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求银行卡列表失败=======================");
                    mView.setBalanceError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                Log.i("", "网络请求银行卡列表异常=======================" + t.getMessage());
                mView.setBalanceError(t.getMessage());
            }
        });
    }
}
