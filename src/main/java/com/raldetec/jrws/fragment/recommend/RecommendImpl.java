/*
 * Requests one page of recommended short videos from the service built by ServiceFactory and
 * reports the outcome to the attached RecommendContract view. The call is enqueued with a "page"
 * parameter. Only HTTP 200 together with a body status_code of 200 counts as success. Any other
 * body status passes on the body's message. A non-200 HTTP code passes on the response message,
 * and a transport failure passes on the throwable's message.
 */
package com.raldetec.jrws.fragment.recommend;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RecommendImpl extends BasePresenterImpl<RecommendContract> implements RecommendPresenter {

    private Context context;

    public RecommendImpl(Context context, RecommendContract tiaoContract) {
        this.context = context;
        // attachView stores the fragment as mView, which every callback below reports to.
        attachView(tiaoContract);
    }

    @Override
    public void getRecommendList(int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        ServiceFactory.getService(context).getRecommendList(map).enqueue(new Callback<RecommendModel>() {
            @Override
            public void onResponse(Call<RecommendModel> call, Response<RecommendModel> response) {
                // The HTTP status is checked before the body, so the body is only read for code
                // 200.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求小视频列表成功=======================");
                        mView.RecommendListSuccess(response.body());
                    } else {
                        Log.i("", "网络请求小视频列表失败=======================");
                        mView.RecommendListError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求小视频列表失败=======================");
                    mView.RecommendListError(response.message());
                }
            }

            @Override
            public void onFailure(Call<RecommendModel> call, Throwable t) {
                Log.i("", "网络请求小视频列表失败=======================" + t.getMessage());
                mView.RecommendListError(t.getMessage());
            }
        });
    }
}
