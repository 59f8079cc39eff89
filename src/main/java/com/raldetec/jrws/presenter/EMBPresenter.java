/*
 * Requests one page of the EMB list and forwards the result to the inherited mView. It builds a
 * map holding the page number, enqueues getEMBList, and sorts the reply by HTTP code and then by
 * the body's status_code. Only 200 in both places counts as success.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.EMBModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EMBPresenter extends BasePresenter<EMBContract.View> implements EMBContract.Presenter {
    @Override
    public void setEMBList(Context context, int page) {
        Map<String, Object> map = new HashMap<>();
        // The page number is sent as given, with no check on its value; the presenter stores no
        // current page, so the caller tracks paging.
        map.put("page", page);
        ServiceFactory.getService(context).getEMBList(map).enqueue(new Callback<EMBModel>() {
            @Override
            public void onResponse(Call<EMBModel> call, Response<EMBModel> response) {
                if (response.code() == 200) {
                    // Each page is delivered on its own through setEMBSuccess; nothing here
                    // appends it to earlier pages.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求EMB列表成功=======================");
                        mView.setEMBSuccess(response.body());
                    } else {
                        Log.i("", "网络请求EMB列表失败=======================");
                        mView.setEMBError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求EMB列表失败=======================");
                    mView.setEMBError(response.message());
                }
            }

            @Override
            public void onFailure(Call<EMBModel> call, Throwable t) {
                Log.i("", "网络请求EMB列表异常=======================" + t.getMessage());
                mView.setEMBError(t.getMessage());
            }
        });
    }
}
