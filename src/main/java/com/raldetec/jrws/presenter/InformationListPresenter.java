/*
 * Loads two lists through ServiceFactory, each by an asynchronous Retrofit call whose result
 * reaches the attached view. Each method reports success only when both the HTTP code and the
 * body's status_code are 200. It sends the other outcomes, including a transport failure, to its
 * error callback with a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.InformationListModel;
import com.raldetec.jrws.model.NotifactionListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationListPresenter extends BasePresenter<InformationListContract.View> implements InformationListContract.Presenter {

    @Override
    public void setSystemList(Context context) {

        ServiceFactory.getService(context).getSystemList().enqueue(new Callback<InformationListModel>() {
            @Override
            public void onResponse(Call<InformationListModel> call, Response<InformationListModel> response) {

                // An HTTP code other than 200 reports response.message(). HTTP 200 with a body
                // status_code other than 200 reports the server's message from the body instead.
                if (response.code()==200){

                    if (response.body().getStatus_code()==200){

                        Log.i("","网络请求用户消息列表成功=======================");

                        mView.setSystemListSuccess(response.body());

                    }else {

                        Log.i("","网络请求用户消息列表失败=======================");

                        mView.setSystemListError(response.body().getMessage());
                    }

                }else {

                    Log.i("","网络请求用户消息列表失败=======================");

                    mView.setSystemListError(response.message());

                }
            }

            // Throwable.getMessage() can return null, so the view's error callback must accept a
            // null message.
            @Override
            public void onFailure(Call<InformationListModel> call, Throwable t) {

                Log.i("","网络请求用户消息列表异常======================="+t.getMessage());

                mView.setSystemListError(t.getMessage());

            }
        });

    }

    @Override
    public void setNotifactionList(Context context) {

        // Same two-level check and error routing as setSystemList, using the notification list
        // callbacks.
        ServiceFactory.getService(context).getNotifactionList().enqueue(new Callback<NotifactionListModel>() {
            @Override
            public void onResponse(Call<NotifactionListModel> call, Response<NotifactionListModel> response) {

                if (response.code()==200){

                    if (response.body().getStatus_code()==200){
                        Log.i("","网络请求活动通知列表成功=======================");

                        mView.setNotifactionListSuccess(response.body());

                    }else {
                        Log.i("","网络请求活动通知列表失败=======================");

                        mView.setNotifactionListError(response.body().getMessage());

                    }

                }else {

                    Log.i("","网络请求活动通知列表失败=======================");

                    mView.setNotifactionListError(response.message());
                }
            }

            // The failure message goes to the view here too, and it may likewise be null.
            @Override
            public void onFailure(Call<NotifactionListModel> call, Throwable t) {

                Log.i("","网络请求活动通知列表异常======================="+t.getMessage());

                mView.setNotifactionListError(t.getMessage());

            }
        });

    }
}
