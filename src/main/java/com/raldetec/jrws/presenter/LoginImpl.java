/*
 * Performs password login and WeiXin open_id login as asynchronous Retrofit calls and reports each
 * result to a LoginContract view. The constructor stores the context used to build every call and
 * passes the view to attachView. Both methods get the service through
 * ServiceFactory.getService(context), enqueue the call, and reach the view through mView from the
 * callback.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.LoginModel;
import com.raldetec.jrws.model.WeiXinModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginImpl extends BasePresenterImpl<LoginContract> implements LoginPresenter {

    /**
     * Held for the presenter's lifetime and used to obtain the service on each request.
     */
    private Context context;

    public LoginImpl(Context context,LoginContract loginView) {
        this.context = context;
        attachView(loginView);
    }

    public void getLogin(String mobile,String password){
        // The mobile number and password go into the request map unchanged, under the keys
        // "mobile" and "password".
        Map<String,Object> loginMap = new HashMap<>();
        loginMap.put("mobile",mobile);
        loginMap.put("password",password);
        Call<LoginModel> login = ServiceFactory.getService(context).getLogin(loginMap);
        login.enqueue(new Callback<LoginModel>() {
            @Override
            public void onResponse(Call<LoginModel> call, Response<LoginModel> response) {
                if (response.code() == 200){
                    if (response.body().getStatus_code() == 200){
                        if (response.body().getStatus_code() == 204){
                            Log.i("","网络请求登录失败=======================");
                            mView.loginError(response.body().getMessage());
                        }else{
                            Log.i("","网络请求登录成功=======================");
                            mView.loginSuccess(response.body());
                        }

                    }else {
                        Log.i("","网络请求登录失败=======================" + response.code() +":"+response.message());
                        // A body status other than 200 sends the body's message to the view.
                        mView.loginError(response.body().getMessage());
                    }
                }else{
                    // Any non-200 HTTP code shows the view a fixed text instead of the server's
                    // reason. The code and the reason phrase go only to the log.
                    mView.loginError("请填写正确的手机号码");

                    Log.i("","网络请求登录失败=======================" + response.code() +":"+response.message());
                }
            }

            @Override
            public void onFailure(Call<LoginModel> call, Throwable t) {
                // A transport failure also gets a fixed text, and the throwable's message is only
                // logged.
                mView.loginError("请检查账号或密码");
                Log.i("","网络请求登录异常=======================" + t.getMessage());
            }
        });

    }

    @Override
    public void getWeixinLogin(String open_id) {
        Map<String,Object> weiXinMap = new HashMap<>();
        // The open_id is the only parameter sent.
        weiXinMap.put("open_id",open_id);

        Call<WeiXinModel> weiXin = ServiceFactory.getService(context).getWeiXinLogin(weiXinMap);
        weiXin.enqueue(new Callback<WeiXinModel>() {
            @Override
            public void onResponse(Call<WeiXinModel> call, Response<WeiXinModel> response) {
                if (response.code() == 200){
                    if (response.body().getStatus_code() == 200){
                        Log.i("","网络请求微信登录成功=======================");
                        mView.weiXinLoginSuccess(response.body());
                    }else if (response.body().getStatus_code() == 205){
                        Log.i("","网络请求微信登录，未绑定微信账号，请注册=======================");
                        // Status 205 is reported as the literal string "205", so the view can tell
                        // this case apart from the other errors by comparing strings.
                        mView.weiXinLoginError("205");
                    }else {
                        Log.i("","网络请求微信登录失败=======================" + response.body().getStatus_code());
                        // Other body statuses pass their number as text. For example, a
                        // status_code of 401 becomes "401". weiXinLoginError can therefore receive
                        // a status code string, an HTTP reason phrase or a throwable message,
                        // depending on which branch ran.
                        mView.weiXinLoginError(String.valueOf(response.body().getStatus_code()));
                    }

                }else {
                    Log.i("","网络请求微信登录失败=======================");
                    mView.weiXinLoginError(response.message());
                }
            }

            @Override
            public void onFailure(Call<WeiXinModel> call, Throwable t) {
                Log.i("","网络请求微信登录异常=======================" + t.getMessage());
                mView.weiXinLoginError(t.getMessage());
            }
        });
    }

}
