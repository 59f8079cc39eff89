/*
 * Sends the two password-reset requests through the Retrofit service from ServiceFactory and turns
 * each response into a call on the attached view. Both requests are built as form maps and sent
 * with enqueue, so the work runs asynchronously and the result comes back later through the
 * callbacks. A reset counts as successful only when the HTTP code and the body's status_code are
 * both 200. A code request counts as successful on HTTP 200 alone.
 */
package com.raldetec.jrws.activity.forgetPwd;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.verificationData;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {

    @Override
    public void getForgetPwd(String mobile, String code, String password, Context context) {
        Map<String,Object> forgetPwdMap = new HashMap<>();
        // These map keys are the field names the server receives, and the new password is sent
        // under "password".
        forgetPwdMap.put("mobile",mobile);
        forgetPwdMap.put("code",code);
        forgetPwdMap.put("password",password);
        ServiceFactory.getService(context).getForgetPwd(forgetPwdMap).enqueue(new Callback<ForgetPwdModel>() {
            @Override
            public void onResponse(Call<ForgetPwdModel> call, Response<ForgetPwdModel> response) {
                if(response.code() == 200){
                    // HTTP 200 can still carry a failure, such as a wrong code. In that case the
                    // body's data string is passed on as the error text.
                    if(response.body().getStatus_code()== 200){
                        Log.i("","网络请求重置密码成功=======================");
                        mView.forgetPwdSuccess(response.body());
                    }else{
                        Log.i("","网络请求重置密码失败======================="+response.body().getData());
                        mView.forgetPwdError(response.body().getData());
                    }
                }else{
                    Log.i("","网络请求重置密码失败=======================");
                    // For HTTP failures the status line message is passed on, but the screen only
                    // logs it.
                    mView.forgetPwdError(response.message());
                }
            }

            @Override
            public void onFailure(Call<ForgetPwdModel> call, Throwable t) {
                Log.i("","网络请求重置密码异常=======================");
                // onFailure covers cases with no HTTP response at all, such as no connection.
                mView.forgetPwdError(t.getMessage());
            }
        });
    }

    @Override
    public void getVerificationCode(String mobile, int type, Context context) {
        Map<String, Object> mobileMap = new HashMap<>();
        mobileMap.put("mobile", mobile);
        mobileMap.put("type", type);
        ServiceFactory.getService(context).getVerificationCode(mobileMap).enqueue(new Callback<verificationData>() {
            @Override
            public void onResponse(Call<verificationData> call, Response<verificationData> response) {
                // Only the HTTP code is checked, so a 200 body that reports a server-side error is
                // still handed to verificationCodeSuccess.
                if (response.code() == 200) {
                    Log.i("", "网络请求短信验证成功=======================");
                    mView.verificationCodeSuccess(response.body());
                } else {
                    // Every HTTP error is shown as "enter a correct phone number", whatever the
                    // actual cause. The real code and message only go to the log.
                    mView.verificationCodeError("请填写正确的手机号码");
                    Log.i("", "网络请求短信验证失败=======================" + response.code() + ":" + response.message());
                }
            }
            @Override
            public void onFailure(Call<verificationData> call, Throwable t) {
                Log.i("", "网络请求短信验证异常=======================" + t.getMessage());
                mView.verificationCodeError(t.getMessage());
            }
        });
    }
}
