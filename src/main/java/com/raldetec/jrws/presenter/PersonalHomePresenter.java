/*
 * Loads personal home data with a parameterless request and gives the view, through mView, either
 * the parsed PersonalHomeModel or an error string. Because the request is enqueued, the result
 * arrives in the callback after setPersonalHome has already returned.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.PersonalHomeModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalHomePresenter extends BasePresenter<PersonalHomeContract.View> implements PersonalHomeContract.Presenter {

    @Override
    public void setPersonalHome(Context context) {
        // getPersonalHome takes no arguments, and the context is used only to obtain the service.
        Call<PersonalHomeModel> personal = ServiceFactory.getService(context).getPersonalHome();
        personal.enqueue(new Callback<PersonalHomeModel>() {

           @Override
           public void onResponse(Call<PersonalHomeModel> call, Response<PersonalHomeModel> response) {
                if (response.code() == 200) {
                       // HTTP 200 alone is not enough: the body's status_code must also be 200, or
                       // else the body's message goes to the view as an error.
                       if(response.body().getStatus_code() == 200) {
                           Log.i("", "网络请求个人认证状态成功=======================");
                           mView.setPersonalHomeSuccess(response.body());
                       }else{
                           Log.i("", "网络请求个人认证状态失败=======================");
                           mView.setPersonalHomeError(response.body().getMessage());
                       }
                } else {
                    Log.i("", "网络请求个人认证状态失败=======================");
                    mView.setPersonalHomeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PersonalHomeModel> call, Throwable t) {
                Log.i("", "网络请求个人认证状态异常=======================" + t.getMessage());
                // Transport failures also reach the view, carrying the throwable's message.
                mView.setPersonalHomeError(t.getMessage());
            }
        });
    }
}
