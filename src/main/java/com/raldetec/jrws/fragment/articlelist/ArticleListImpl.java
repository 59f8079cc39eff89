/*
 * Fetches one page of a category's articles through the service's getExamineList call and reports
 * the outcome to the view. The category id goes under the key "type", with the page number beside
 * it. Success requires HTTP 200 and a body status_code of 200; any other outcome calls
 * articleListError with the body message, the HTTP message or the throwable's message. The view
 * reached as mView comes from BasePresenterImpl.
 */
package com.raldetec.jrws.fragment.articlelist;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ArticleListImpl extends BasePresenterImpl<ArticleListContract> implements ArticleListPresenter {
    private Context context;

    /**
     * The view is attached before any request can report to it.
     */
    public ArticleListImpl(Context context, ArticleListContract tiaoContract) {
        this.context=context;
        attachView(tiaoContract);
    }


    /**
     * 文章列表
     */
    @Override
    public void getArticleList(int cate_id, int page) {
        Map<String, Object> map=new HashMap<>();
        map.put("type",cate_id);
        map.put("page",page);
        ServiceFactory.getService(context).getExamineList(map).enqueue(new Callback<ArticleListModel>() {
            @Override
            public void onResponse(Call<ArticleListModel> call, Response<ArticleListModel> response) {
                if(response.code()==200) {
                    // A body whose status_code is not 200 is reported as an error, even when the
                    // HTTP code is 200.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求文章列表成功=======================");
                        mView.articleListSuccess(response.body());
                    }else {
                        Log.i("","网络请求文章列表失败=======================");
                        mView.articleListError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求文章列表失败=======================");
                    mView.articleListError(response.message());
                }
            }

            // Transport failures are logged and reported to the view as an error.
            @Override
            public void onFailure(Call<ArticleListModel> call, Throwable t) {
                Log.i("","网络请求文章列表异常======================="+t.getMessage());
                mView.articleListError(t.getMessage());
            }
        });
    }
}
