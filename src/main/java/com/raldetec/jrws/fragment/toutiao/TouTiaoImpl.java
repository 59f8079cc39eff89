/*
 * Sends the feed-page and ad-click requests through the service from ServiceFactory and reports
 * each result to the view given to attachView, reached as mView. Each call is queued
 * asynchronously with Retrofit. A result counts as success only when both the HTTP code and the
 * body's status_code are 200. A body with another status reports the body's message, another HTTP
 * code reports the response message, and a transport failure reports the exception's message.
 */
package com.raldetec.jrws.fragment.toutiao;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AdvertisingModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TouTiaoImpl extends BasePresenterImpl<TouTiaoContract> implements TouTiaoPresenter {
    private Context context;
    public TouTiaoImpl(Context context,TouTiaoContract tiaoContract) {
        this.context=context;
        this.attachView(tiaoContract);
    }

    @Override
    public void getTouTiao(int cate_id,int page) {
        // The server gets the category and the one-based page number as request fields.
        Map<String, Object> touTiaoMap = new HashMap<>();
        touTiaoMap.put("cate_id", cate_id);
        touTiaoMap.put("page", page);
        ServiceFactory.getService(context).getTouTiao(touTiaoMap)
                .enqueue(new Callback<TouTiaoModel>() {
                    @Override
                    public void onResponse(Call<TouTiaoModel> call, Response<TouTiaoModel> response) {
                        if (response.code()==200){
                            if (response.body().getStatus_code()==200){
                                Log.i("","网络请求头条数据成功=======================");
                                // On success the whole model goes to touTiaoSuccess, which reads
                                // both the list and the banner entries from it.
                                mView.touTiaoSuccess(response.body());
                            }else {
                                Log.i("","网络请求头条数据失败======================="+response.body().getMessage());
                                mView.touTiaoError(response.body().getMessage());
                            }
                        } else {
                            Log.i("","网络请求头条数据失败=======================");
                            mView.touTiaoError(response.message());
                        }

                    }

                    @Override
                    public void onFailure(Call<TouTiaoModel> call, Throwable t) {

                        Log.i("","网络请求头条数据异常======================="+t.getMessage());
                        mView.touTiaoError(t.getMessage());
                    }
                });
    }

    @Override
    public void getAdvertisingClick(String ad_id,final String link) {
        Map<String,Object> map=new HashMap<>();
        map.put("ad_id",ad_id);
        ServiceFactory.getService(context).getClickAd(map)
                .enqueue(new Callback<AdvertisingModel>() {
                    @Override
                    public void onResponse(Call<AdvertisingModel> call, Response<AdvertisingModel> response) {
                        if (response.code()==200){
                            if (response.body().getStatus_code()==200){
                                Log.i("","网络请求广告点击成功=======================");
                                mView.advertisingSuccess(response.body(),link);
                            } else {
                                Log.i("","网络请求广告点击失败=======================");
                                // Every failure path goes to advertisingError, which only closes
                                // the progress dialog.
                                mView.advertisingError(response.body().getMessage());
                            }
                        } else {
                            Log.i("","网络请求广告点击失败=======================");
                            mView.advertisingError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AdvertisingModel> call, Throwable t) {
                        Log.i("","网络请求广告点击异常======================="+t.getMessage());
                        mView.advertisingError(t.getMessage());
                    }
                });
    }
}
