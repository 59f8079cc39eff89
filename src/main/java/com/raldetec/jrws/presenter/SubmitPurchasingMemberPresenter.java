/*
 * Sends member-purchase orders and the receiving-address lookup to the backend through the service
 * from ServiceFactory, then reports each result to the view held in mView. The three order methods
 * build the same four-field map of goods, payment type, payment source and address id. They differ
 * only in which service call they enqueue and which pair of view methods they report to. Each
 * response is checked first by HTTP code and then by the status_code inside the body, so the view
 * receives either the parsed model or a message string. Calls run asynchronously, so results
 * arrive later through mView and not as return values.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitPurchasingMemberPresenter extends BasePresenter<SubmitPurchasingMemberContract.View> implements SubmitPurchasingMemberContract.Presenter {

    @Override
    public void setSubmitPurchasingMember(Context context,String goods_id,String pay_type,String pay_source,String received_address_id) {

        // The keys are the request field names the service call sends, so renaming one changes
        // what the server receives.
        Map<String,Object> map = new HashMap<>();
        map.put("goods_id",goods_id);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        map.put("received_address_id",received_address_id);

        // enqueue returns at once without blocking the caller, and the outcome reaches only the
        // callback below.
        ServiceFactory.getService(context).getSubmitPurchasingMember(map).enqueue(new Callback<SubmitPurchasingMemberModel>() {
            @Override
            public void onResponse(Call<SubmitPurchasingMemberModel> call, Response<SubmitPurchasingMemberModel> response) {
                // Success needs two checks: HTTP 200, then status_code 200 in the body. For
                // example, HTTP 200 with status_code 500 takes the error path with the body's own
                // message. HTTP 404 skips the body and passes response.message(), the HTTP reason
                // text.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求购买会员成功=======================");
                        mView.setSubmitPurchasingMemberSuccess(response.body());
                    } else {
                        Log.i("","网络请求购买会员失败=======================");
                        mView.setSubmitPurchasingMemberError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求购买会员失败=======================");
                    mView.setSubmitPurchasingMemberError(response.message());
                }
            }

            @Override
            public void onFailure(Call<SubmitPurchasingMemberModel> call, Throwable t) {
                Log.i("","网络请求购买会员异常======================="+t.getMessage());
            }
        });

    }

    @Override
    public void setWXTopUp(Context context, String goods_id, String pay_type, String pay_source, String received_address_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("pay_type", pay_type);
        map.put("pay_source", pay_source);
        map.put("received_address_id", received_address_id);

        ServiceFactory.getService(context).getSubmitWXPurchasingMember(map).enqueue(new Callback<WXTopUpModel>() {
            @Override
            public void onResponse(Call<WXTopUpModel> call, Response<WXTopUpModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求购买会员成功=======================");
                        mView.setWXTopUpSuccess(response.body());
                    } else {
                        Log.i("", "网络请求购买会员失败=======================");
                        mView.setWXTopUpError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求购买会员失败=======================");
                    mView.setWXTopUpError(response.message());
                }
            }

            @Override
            public void onFailure(Call<WXTopUpModel> call, Throwable t) {
                Log.i("", "网络请求购买会员异常=======================" + t.getMessage());
            }
        });
    }

    @Override
    public void setWallet(Context context, String goods_id, String pay_type, String pay_source, String received_address_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("goods_id", goods_id);
        map.put("pay_type", pay_type);
        map.put("pay_source", pay_source);
        map.put("received_address_id", received_address_id);

        ServiceFactory.getService(context).getSubmitWallet(map).enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求购买会员成功=======================");
                        mView.setWalletSuccess(response.body());
                    } else {
                        Log.i("", "网络请求购买会员失败=======================");
                        mView.setWalletError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求购买会员失败=======================");
                    mView.setWalletError(response.message());
                }
            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t) {
                Log.i("", "网络请求购买会员异常=======================" + t.getMessage());
            }
        });
    }

    @Override
    public void setInquireAddress(Context context) {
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
                // Unlike the three order methods, a failure here is also passed to the view as the
                // throwable's message, so every outcome of this request reaches the view.
                mView.setInquireAddressError(t.getMessage());
            }
        });
    }
}
