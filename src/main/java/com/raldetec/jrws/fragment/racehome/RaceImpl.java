/*
 * Fetches one page of the race list over Retrofit, sending the search text and page number as a
 * parameter map, and reports the outcome to the attached view. HTTP 200 with a body status of 200
 * calls raceSuccess. HTTP 200 with any other body status calls raceError with the body's message.
 * Any other HTTP code is only logged, and a transport failure calls raceError with the exception
 * message.
 */
package com.raldetec.jrws.fragment.racehome;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaceImpl extends BasePresenterImpl<RaceContract> implements RacePresenter {

    private Context context;

    public RaceImpl(Context context, RaceContract view) {
        this.context = context;
        // attachView stores the view as mView, which the callbacks below use.
        attachView(view);
    }

    @Override
    public void getRace(String search,int page) {
        Map<String, Object> raceMap = new HashMap<>();
        raceMap.put("search",search);
        raceMap.put("page", page);
        Call<RaceModel> call = ServiceFactory.getService(context).getRaceList(raceMap);
        // enqueue returns at once, and the view is called later from the callback.
        call.enqueue(new Callback<RaceModel>() {
            @Override
            public void onResponse(Call<RaceModel> call, Response<RaceModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.e("Race", "网络请求活动主页列表数据成功=======================");

                        mView.raceSuccess(response.body());
                    } else {
                        Log.e("Race", "网络请求活动主页列表数据失败=======================");

                        mView.raceError(response.body().getMessage());
                    }

                } else {
                    // The view is not called on this path, so any page increment made by load-more
                    // stays in place.
                    Log.e("Race", "网络请求活动主页列表数据出错=======================");
                }
            }

            @Override
            public void onFailure(Call<RaceModel> call, Throwable t) {
                Log.e("Race", "网络请求头条数据异常=======================" + t.getMessage());
                mView.raceError(t.getMessage());
            }
        });
    }


}
