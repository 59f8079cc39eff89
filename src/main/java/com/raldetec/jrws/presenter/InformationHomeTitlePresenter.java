/*
 * Fetches an InformationHomeTitle through ServiceFactory with an asynchronous Retrofit call and
 * passes it to the attached view on HTTP 200. Any other HTTP code and any transport failure are
 * only logged, so the view receives nothing when the request fails.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.InformationHomeTitle;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationHomeTitlePresenter extends BasePresenter<InformationHomeTitleContract.View> implements InformationHomeTitleContract.Presenter {

    @Override
    public void getInformationHomeTitle(Context context) {


        ServiceFactory.getService(context).getInformationHomeTitle().enqueue(new Callback<InformationHomeTitle>() {
            @Override
            public void onResponse(Call<InformationHomeTitle> call, Response<InformationHomeTitle> response) {

                // No body status_code is checked here, and any HTTP 200 body goes to the view as
                // it is. A non-200 code is logged with its code and message.
                if (response.code()==200){

                    mView.setInformationHomeTitle(response.body());

                    Log.i("","网络请求资讯首页标题栏数据成功=======================");

                }else {

                    Log.i("","网络请求资讯首页标题栏数据失败======================="+response.code()+":"+response.message());

                }
            }

            @Override
            public void onFailure(Call<InformationHomeTitle> call, Throwable t) {

                Log.i("","网络请求资讯首页标题栏数据异常======================="+t.getMessage());

            }
        });

    }
}
