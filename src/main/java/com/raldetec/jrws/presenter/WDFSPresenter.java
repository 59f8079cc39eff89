/*
 * Requests one page of a list through the shared Retrofit service and hands the outcome to the
 * attached view. setWDFSList builds the query map and queues the call. Each callback invocation
 * reaches exactly one of setWDFSSuccess or setWDFSError on the inherited mView, so a view must be
 * attached before the response arrives.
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

public class WDFSPresenter extends BasePresenter<WDFSContract.View> implements WDFSContract.Presenter {
    @Override
    public void setWDFSList(Context context,int page) {
        // The page number is the only request parameter and is not checked, so zero or negative
        // values go to the server as given.
        Map<String, Object> map = new HashMap<>();
           map.put("page",page);
        ServiceFactory.getService(context).getWDFSList(map).enqueue(new Callback<EMBModel>() {
            @Override
            public void onResponse(Call<EMBModel> call, Response<EMBModel> response) {

                if (response.code() == 200) {
                    if(response.body().getStatus_code()==200){
                        Log.i("","网络请求EMB列表成功=======================");
                        mView.setWDFSSuccess(response.body());
                    }else {
                        Log.i("","网络请求EMB列表失败=======================");
                        mView.setWDFSError(response.body().getMessage()); }

                } else {
                    Log.i("","网络请求EMB列表失败=======================");
                    mView.setWDFSError(response.message());
                }
            }
            @Override
            public void onFailure(Call<EMBModel> call, Throwable t) {
                Log.i("","网络请求EMB列表异常======================="+t.getMessage());
                mView.setWDFSError(t.getMessage());
            }
        });
    }
}
