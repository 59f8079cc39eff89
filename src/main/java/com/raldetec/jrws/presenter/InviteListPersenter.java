/*
 * Loads the invite list with one asynchronous Retrofit call from ServiceFactory and reports the
 * outcome to the attached view. setInviteListAddress takes only a Context and sends no parameters.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.InviteListModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InviteListPersenter extends BasePresenter<InviteListContract.View> implements InviteListContract.Presenter {

    @Override
    public void setInviteListAddress(Context context) {

        // The call returns at once, and mView is used in the callbacks without a null check, so
        // the view must stay attached until one fires.
        ServiceFactory.getService(context).getInviteList().enqueue(new Callback<InviteListModel>() {
            @Override
            public void onResponse(Call<InviteListModel> call, Response<InviteListModel> response) {

                // Success needs HTTP 200 and a body status_code of 200. A non-200 HTTP code
                // reports response.message(), while HTTP 200 with status_code 500 passes the
                // body's message to setInviteListError.
                if (response.code()==200){

                    if (response.body().getStatus_code()==200){
                        Log.i("","网络请求邀请列表成功=======================");

                        mView.setInviteListSuccess(response.body());

                    }else {

                        Log.i("","网络请求邀请列表失败=======================");

                        mView.setInviteListError(response.body().getMessage());

                    }
                }else {

                    Log.i("","网络请求邀请列表失败=======================");

                    mView.setInviteListError(response.message());

                }
            }

            // A transport failure is logged and passes its message on to the view.
            @Override
            public void onFailure(Call<InviteListModel> call, Throwable t) {

                Log.i("","网络请求邀请列表异常======================="+t.getMessage());

                mView.setInviteListError(t.getMessage());

            }
        });

    }
}
