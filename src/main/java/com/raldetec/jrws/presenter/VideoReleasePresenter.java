/*
 * Publishes videos in two ways and fetches a token, using the Retrofit service from ServiceFactory
 * and the view held in mView. setVideoRelease uploads the local file itself as multipart.
 * setAddQnVideo sends only three string fields, so its video argument goes out as the string it is
 * and no file is read. Each callback checks for HTTP 200 and then for a body status_code of 200
 * before calling the success method. Every other case calls the matching error method.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.VideoReleaseModel;
import com.raldetec.jrws.utils.NetProgressBar;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideoReleasePresenter extends BasePresenter<VideoReleaseContract.View> implements VideoReleaseContract.Presenter {
    /**
     * Builds three parts: the file at video as part "video" under the file's own name, and
     * video_content and title as plain parts typed multipart/form-data. They are passed to
     * getVideoRelease in the order file, content, title. The part names in the service interface
     * decide which server field each one becomes.
     */
    @Override
    public void setVideoRelease(Context context,String video, String title, String video_content) {
        File file = new File(video);
        RequestBody photo = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // For example, video "/storage/clip.mp4" gives a part named video with filename clip.mp4,
        // and OkHttp reads the file only when the request is written.
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("video", file.getName(), photo);
        RequestBody Content_photo = okhttp3.RequestBody.create(MultipartBody.FORM, video_content);
        RequestBody title_photo = okhttp3.RequestBody.create(MultipartBody.FORM, title);

        ServiceFactory.getService(context).getVideoRelease(photoPart, Content_photo, title_photo).enqueue(new Callback<VideoReleaseModel>() {
            @Override
            public void onResponse(Call<VideoReleaseModel> call, Response<VideoReleaseModel> response) {
                // The same two-step check as the other calls applies: an HTTP code other than 200
                // reports response.message(), and a status_code other than 200 reports the body's
                // message.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求发布视频成功=======================");
                        mView.setVideoReleaseSuccess(response.body());
                    } else {
                        Log.i("", "网络请求发布视频失败=======================");
                        mView.setVideoReleaseError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求发布视频失败=======================");
                    mView.setVideoReleaseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoReleaseModel> call, Throwable t) {
                Log.i("", "网络请求发布视频异常=======================" + t.getMessage());
                // A transport failure here closes the progress dialog through NetProgressBar
                // and is reported through setVideoReleaseError.
                NetProgressBar.cancelProgressDialog();
                mView.setVideoReleaseError(t.getMessage());
            }
        });
    }

    /**
     * Fetches a token with no parameters and hands the whole QnTokenModel to setQnTokenSuccess.
     * The presenter keeps no copy, so any later use of the token has to go through the view.
     */
    @Override
    public void setQnToken(Context context) {
        ServiceFactory.getService(context).getQnToken().enqueue(new Callback<QnTokenModel>() {
            @Override
            public void onResponse(Call<QnTokenModel> call, Response<QnTokenModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求获取服务器token成功=======================");
                        mView.setQnTokenSuccess(response.body());
                    } else {
                        Log.i("", "网络请求获取服务器token失败=======================");
                        mView.setQnTokenError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求获取服务器token失败=======================");
                    mView.setQnTokenError(response.message());
                }
            }

            @Override
            public void onFailure(Call<QnTokenModel> call, Throwable t) {
                Log.i("", "网络请求获取服务器token异常=======================" + t.getMessage());
                mView.setQnTokenError(t.getMessage());
            }
        });
    }

    /**
     * Sends video, title and video_content as a three-entry map with the same key names as the
     * setVideoRelease parts, but no file is read. Results go to the setAddQnVideo pair of view
     * methods, kept apart from setVideoRelease's pair although both receive a VideoReleaseModel.
     */
    @Override
    public void setAddQnVideo(Context context, String video, String title, String video_content) {
        Map<String,Object>memap = new HashMap<>();
        memap.put("video",video);
        memap.put("title",title);
        memap.put("video_content",video_content);
        ServiceFactory.getService(context).getAddQnVideo(memap).enqueue(new Callback<VideoReleaseModel>() {
            @Override
            public void onResponse(Call<VideoReleaseModel> call, Response<VideoReleaseModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求提交发布成功=======================");
                        mView.setAddQnVideoSuccess(response.body());
                    } else {
                        Log.i("", "网络请求提交发布失败=======================");
                        mView.setAddQnVideoError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求提交发布失败=======================");
                    mView.setAddQnVideoError(response.message());
                }
            }

            @Override
            public void onFailure(Call<VideoReleaseModel> call, Throwable t) {
                Log.i("", "网络请求提交发布异常=======================" + t.getMessage());
                mView.setAddQnVideoError(t.getMessage());
            }
        });
    }


}
