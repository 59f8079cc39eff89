/*
 * Drives phone sign-up: one method asks the server to send an SMS code to a mobile number, and the
 * other submits the registration form. The constructor stores the Context used to get the Retrofit
 * service and attaches the view, so both requests can report to mView as soon as the object
 * exists. Failures from either request are reported through the same verificationCodeError
 * callback.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.RegisterData;
import com.raldetec.jrws.model.verificationData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class verificationCodeImpl extends BasePresenterImpl<VerificationCodeContract> implements VerificationCodePresenter {
    private Context context;

    public verificationCodeImpl(Context context, VerificationCodeContract verificationCodeContract) {
        this.context = context;
        attachView(verificationCodeContract);
    }

    @Override
    public void getVerificationCode(String mobile) {
        Map<String, Object> mobileMap = new HashMap<>();
        mobileMap.put("mobile", mobile);
        ServiceFactory.getService(context).getVerificationCode(mobileMap).enqueue(new Callback<verificationData>() {

            @Override
            public void onResponse(Call<verificationData> call, Response<verificationData> response) {

                // Only the HTTP status is checked here; unlike registration, the body's status
                // code is not inspected. Any non-200 status shows the user a fixed message asking
                // for a correct phone number.
                if (response.code() == 200) {
                    Log.i("","网络请求短信验证成功=======================");
                    mView.verificationCodeSuccess(response.body());
                } else {
                    mView.verificationCodeError("请填写正确的手机号码");
                    Log.i("","网络请求短信验证失败======================="+response.code()+":"+response.message());
                }
            }

            @Override
            public void onFailure(Call<verificationData> call, Throwable t) {

                mView.verificationCodeError("网络请求失败");
                Log.i("","网络请求短信验证异常======================="+t.getMessage());
            }
        });
    }

    @Override
    public void getRegister(String jpush_id, String mobile, String password, String code, String invite_code, String open_id, String union_id, String nickname, String headimgurl, String city, String province, String country) {
        // Each field goes into the map as given, nulls included, and jpush_id is sent alongside
        // the profile fields.
        Map<String, Object> register = new HashMap<>();
        register.put("mobile", mobile);
        register.put("password", password);
        register.put("code", code);
        register.put("invite_code", invite_code);
        register.put("open_id", open_id);
        register.put("nickname", nickname);
        register.put("headimgurl", headimgurl);
        register.put("city", city);
        register.put("province", province);
        register.put("country", country);
        register.put("jpush_id", jpush_id);
        ServiceFactory.getService(context).getRegister(register).enqueue(new Callback<RegisterData>() {
            @Override
            public void onResponse(Call<RegisterData> call, Response<RegisterData> response) {
                if (response.code() == 200) {
                    // Within an HTTP 200, a body status_code of 204 is the only code treated as
                    // failure, and it shows the server's message. Any other code, such as 200,
                    // counts as registered.
                    if(response.body().getStatus_code()==204){
                        mView.verificationCodeError(response.body().getMessage());
                    }else {
                        Log.i("","网络请求注册成功=======================");
                        mView.registerSuccess(response.body());
                    }

                } else {
                    mView.verificationCodeError("请填写正确的手机号码");
                    Log.i("","网络请求注册失败======================="+response.code()+":"+response.message());
                }
            }

            @Override
            public void onFailure(Call<RegisterData> call, Throwable t) {
                // A transport failure shows a fixed network-failure message and logs the exception
                // text.
                mView.verificationCodeError("网络请求失败");
                Log.i("","网络请求注册异常======================="+t.getMessage());
            }
        });
    }
}
