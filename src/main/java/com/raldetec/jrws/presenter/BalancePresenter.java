/*
 * Fetches four lists over Retrofit and hands each result to the inherited mView: a balance list
 * filtered by type, a BalanceModel loaded from the bank-card endpoint, the shipping address, and
 * the invoice look-up list. Each method gets a service from ServiceFactory with the caller's
 * Context, enqueues one call, and routes the outcome to exactly one success or one error callback.
 * A reply counts as success only when both the HTTP code and the body's status_code are 200.
 * Otherwise the view receives a message string taken from the body, the HTTP response or the
 * thrown exception.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.MyAddressModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Declares no fields of its own, so each method call is independent, and several requests may be
 * in flight at once, each reporting back through its own callback pair.
 */
public class BalancePresenter extends BasePresenter<BalanceContract.View> implements BalanceContract.Presenter {
    @Override
    public void setBalances(Context context, String type) {
        // The type argument is put into the request map unchanged under the key "type"; no check
        // is made on it before sending.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ServiceFactory.getService(context).getBalanceList(map).enqueue(new Callback<BalancesModel>() {
            @Override
            public void onResponse(Call<BalancesModel> call, Response<BalancesModel> response) {
                // First check is the HTTP status. Only 200 lets the body be read; any other code,
                // for example 500, goes to the else branch and reports response.message(), the
                // HTTP reason text.
                if (response.code() == 200) {
                    // Second check is the server's own status_code inside a 200 reply. For
                    // example, HTTP 200 carrying status_code 401 is still reported as an error,
                    // using the body's message text.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求余额列表成功=======================");
                        mView.setBalancesSuccess(response.body());
                    } else {
                        Log.i("", "网络请求余额列表失败=======================");
                        mView.setBalancesError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求余额列表失败=======================");
                    mView.setBalancesError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BalancesModel> call, Throwable t) {
                // onFailure runs when the call produced no usable HTTP response, such as a network
                // error. The exception's message is passed straight to the view as the error text.
                Log.i("", "网络请求余额列表异常=======================" + t.getMessage());
                mView.setBalancesError(t.getMessage());
            }
        });
    }

    @Override
    public void setBalance(Context context) {
        // Despite its name, this method calls the getSelectBankCardList endpoint and reports a
        // BalanceModel through the setBalance callbacks. BankCardListPresenter.setBalance makes
        // the identical call.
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

    @Override
    public void setInquireAddress(Context context) {
        // No parameters are sent. The result goes through the same two status checks and three
        // error sources as setBalances.
        ServiceFactory.getService(context).getInquireAddress().enqueue(new Callback<MyAddressModel>() {
            @Override
            public void onResponse(Call<MyAddressModel> call, Response<MyAddressModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求查询收货地址成功=======================");
                        mView.setInquireAddressSuccess(response.body());
                    } else {
                        Log.i("", "网络请求查询收货地址失败=======================");
                        mView.setInquireAddressError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求查询收货地址失败=======================");
                    mView.setInquireAddressError(response.message());
                }
            }

            @Override
            public void onFailure(Call<MyAddressModel> call, Throwable t) {
                Log.i("", "网络请求查询收货地址异常=======================" + t.getMessage());
                mView.setInquireAddressError(t.getMessage());
            }
        });
    }

    @Override
    public void setInvoiceLookUp(Context context) {
        // getSelectList supplies the InvoiceLookUpModel. Success needs HTTP 200 and status_code
        // 200, as in the other methods here.
        ServiceFactory.getService(context).getSelectList().enqueue(new Callback<InvoiceLookUpModel>() {
            @Override
            public void onResponse(Call<InvoiceLookUpModel> call, Response<InvoiceLookUpModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求用户发票抬头列表成功=======================");
                        mView.setInvoiceLookUpSuccess(response.body());
                    } else {
                        Log.i("", "网络请求用户发票抬头列表失败=======================");
                        mView.setInvoiceLookUpError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求用户发票抬头列表失败=======================");
                    mView.setInvoiceLookUpError(response.message());
                }
            }

            @Override
            public void onFailure(Call<InvoiceLookUpModel> call, Throwable t) {
                Log.i("", "网络请求用户发票抬头列表异常=======================" + t.getMessage());
                mView.setInvoiceLookUpError(t.getMessage());
            }
        });
    }
}
