/*
 * Sends a purchase submission over one of three endpoints and passes the outcome to the attached
 * view. Each method packs its four arguments into a map keyed by their parameter names, enqueues
 * an asynchronous Retrofit call from ServiceFactory, and returns at once. The response is checked
 * first on its HTTP code and then on the status_code in its body, and both must be 200 for the
 * success callback. The three methods share only the inherited mView and differ just in endpoint,
 * model type and view callbacks.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.SubmitPurchasingMemberModel;
import com.raldetec.jrws.model.WXTopUpModel;
import com.raldetec.jrws.model.WalletModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImmediatelyOpenMemberPresenter extends BasePresenter<ImmediatelyOpenMemberContract.View> implements ImmediatelyOpenMemberContract.Presenter {




    @Override
    public void setSubmitZhiFuBao(Context context, String time_type, String level, String pay_type, String pay_source) {

        // No argument is checked here, so a null argument is stored in the map as a null value.
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("time_type",time_type);
        map.put("level",level);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        // enqueue runs the request asynchronously, so this method returns before any view
        // callback. mView is used in the callbacks without a null check, so the view must still be
        // attached when the response arrives.
        ServiceFactory.getService(context).getZhiFuBao(map).enqueue(new Callback<SubmitPurchasingMemberModel>() {
            @Override
            public void onResponse(Call<SubmitPurchasingMemberModel> call, Response<SubmitPurchasingMemberModel> response) {

                // An HTTP code other than 200 reports response.message(). An HTTP 200 whose body
                // status_code is not 200 reports the body's own message instead, so HTTP 200 with
                // status_code 401 reaches setSubmitZhiFuBaoError with the server's text.
                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("ZhiFuBao","网络请求支付宝加密成功=======================");

                        mView.setSubmitZhiFuBaoSuccess(response.body());
                    }else {

                        Log.i("ZhiFuBao","网络请求支付宝加密失败=======================");

                        mView.setSubmitZhiFuBaoError(response.body().getMessage());
                    }

                }else {

                    Log.i("ZhiFuBao","网络请求支付宝加密失败=======================");

                    mView.setSubmitZhiFuBaoError(response.message());
                }
            }

            // A transport failure is only logged, and no view callback fires in this case.
            @Override
            public void onFailure(Call<SubmitPurchasingMemberModel> call, Throwable t) {

                Log.i("ZhiFuBao","网络请求支付宝加密异常======================="+t.getMessage());

            }
        });

    }

    @Override
    public void setSubmitWeiXin(Context context, String time_type, String level, String pay_type, String pay_source) {

        Map<String,Object> map = new HashMap<String, Object>();
        map.put("time_type",time_type);
        map.put("level",level);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        // Same two-level check as the first method, routed to the WXTopUpModel callbacks.
        ServiceFactory.getService(context).getWeiXin(map).enqueue(new Callback<WXTopUpModel>() {
            @Override
            public void onResponse(Call<WXTopUpModel> call, Response<WXTopUpModel> response) {

                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("WeiXin","网络请求微信加密成功=======================");

                        mView.setSubmitWeiXinSuccess(response.body());

                    }else {

                        Log.i("WeiXin","网络请求微信加密失败=======================");

                        mView.setSubmitWeiXinError(response.body().getMessage());

                    }

                }else {

                    Log.i("WeiXin","网络请求微信加密失败=======================");

                    mView.setSubmitWeiXinError(response.message());

                }
            }

            // As above, a transport failure reaches only the log.
            @Override
            public void onFailure(Call<WXTopUpModel> call, Throwable t) {

                Log.i("WeiXin","网络请求微信加密异常======================="+t.getMessage());

            }
        });

    }

    @Override
    public void setSubmitWallet(Context context, String time_type, String level, String pay_type, String pay_source) {

        Map<String,Object> map = new HashMap<String, Object>();
        map.put("time_type",time_type);
        map.put("level",level);
        map.put("pay_type",pay_type);
        map.put("pay_source",pay_source);
        // Same flow again, routed to the wallet callbacks with a WalletModel.
        ServiceFactory.getService(context).getWallet(map).enqueue(new Callback<WalletModel>() {
            @Override
            public void onResponse(Call<WalletModel> call, Response<WalletModel> response) {

                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("Wallet","网络请求钱包加密成功=======================");

                        mView.setWalletSuccess(response.body());

                    }else {

                        Log.i("Wallet","网络请求钱包加密失败=======================");

                        mView.setWalletError(response.body().getMessage());

                    }

                }else {

                    Log.i("Wallet","网络请求钱包加密失败=======================");

                    mView.setWalletError(response.message());

                }

            }

            @Override
            public void onFailure(Call<WalletModel> call, Throwable t) {

                Log.i("Wallet","网络请求钱包加密异常======================="+t.getMessage());

            }
        });

    }
}
