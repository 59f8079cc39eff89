/*
 * Fetches one page of the video list through Retrofit and reports the outcome to the attached
 * view. getArticleList sends type and page as a map. The callback calls articleListSuccess only
 * when both the HTTP code and the body's status_code are 200; any other answer or failure goes to
 * articleListError with a message.
 */
package com.raldetec.jrws.fragment.videolist;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoListImpl extends BasePresenterImpl<VideoListContract> implements
    VideoListPresenter {

  private Context context;

  public VideoListImpl(Context context, VideoListContract tiaoContract) {
    this.context = context;
    attachView(tiaoContract);
  }

  @Override
  public void getArticleList(int type, int page) {
    Map<String, Object> map=new HashMap<>();
    map.put("type",type);
    map.put("page",page);
    ServiceFactory.getService(context).getVideoList(map).enqueue(new Callback<VideoListModel>() {
      @Override
      public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
        // An HTTP 200 with a different status_code reports the server's own message, while a
        // non-200 reply reports the HTTP status message.
        if (response.code() == 200) {
          if (response.body().getStatus_code() == 200) {
            Log.i("", "网络请求视频列表成功=======================");
            mView.articleListSuccess(response.body());
          } else {
            Log.i("", "网络请求视频列表失败=======================");
            mView.articleListError(response.body().getMessage());
          }
        } else {
          Log.i("", "网络请求视频列表失败=======================");
          mView.articleListError(response.message());
        }
      }

      // A network failure is logged and reported to the view through articleListError.
      @Override
      public void onFailure(Call<VideoListModel> call, Throwable t) {
        Log.i("", "网络请求视频列表异常=======================" + t.getMessage());
        mView.articleListError(t.getMessage());
      }
    });
  }
}
