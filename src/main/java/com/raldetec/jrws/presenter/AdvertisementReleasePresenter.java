/*
 * Publishes an advertisement by uploading a picture file plus text fields as a multipart form, and
 * separately fetches an EMB proportion record. Both requests run asynchronously through the
 * service returned by ServiceFactory.getService. Each callback applies the same two-level check,
 * first the HTTP code and then the status_code in the parsed body, and makes exactly one success
 * or error call on the view held in mView. The two requests share no state, so they can be made in
 * any order.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AdvertisementReleaseModel;
import com.raldetec.jrws.model.EMBProportionModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdvertisementReleasePresenter extends BasePresenter<AdvertisementReleaseContract.View> implements AdvertisementReleaseContract.Presenter {

    @Override
    public void getArticleDetailsComment(Context context, String ad_title, String link, String uv_type, String pv_type, String uv, String pv, String ad_pic) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The picture path is wrapped as a File; OkHttp reads its bytes only when the request body
        // is written, so an unreadable path surfaces later through onFailure rather than here.
        File file = new File(ad_pic);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the field name ad_pic with the file's own name as the filename,
        // so a path ending in /x/banner.png is sent as banner.png.
        builder.addFormDataPart("ad_pic", file.getName(), requestFile1);
        // The remaining values are plain text parts, and their keys must match the field names the
        // server reads.
        builder.addFormDataPart("ad_title", ad_title);
        builder.addFormDataPart("link", link);
        builder.addFormDataPart("uv_type", uv_type);
        builder.addFormDataPart("pv_type", pv_type);
        builder.addFormDataPart("uv", uv);
        builder.addFormDataPart("pv", pv);
        /*对数据的再次封装,转换成MultipartBody对象*/
        MultipartBody requestBody = builder.build();
        // enqueue returns at once; Retrofit on Android delivers the callbacks on the main thread,
        // so the view methods can touch the UI directly.
        ServiceFactory.getService(context).getArticleDetailsComment(requestBody).enqueue(new Callback<AdvertisementReleaseModel>() {
            @Override
            public void onResponse(Call<AdvertisementReleaseModel> call, Response<AdvertisementReleaseModel> response) {
                // Only exactly 200 counts as transport success; a 201 or a 404 falls to the else
                // branch, and the view gets the HTTP reason phrase.
                if (response.code() == 200) {
                    // A 200 reply can still carry a failing status_code in its body, in which case
                    // the server's own message is passed to the view.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求广告发布成功=======================");
                        mView.setArticleDetailsCommentSuccess(response.body());
                    } else {
                        Log.i("", "网络请求广告发布失败=======================");
                        mView.setArticleDetailsCommentError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求广告发布失败=======================");
                    mView.setArticleDetailsCommentError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AdvertisementReleaseModel> call, Throwable t) {
                Log.i("", "网络请求广告发布异常=======================" + t.getMessage());
                mView.setArticleDetailsCommentError(t.getMessage());
            }
        });
    }

    @Override
    public void getEMBProportion(Context context) {
        ServiceFactory.getService(context).getEMB().enqueue(new Callback<EMBProportionModel>() {
            @Override
            public void onResponse(Call<EMBProportionModel> call, Response<EMBProportionModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求EMB单价比例成功=======================");
                        mView.setEMBProportionSuccess(response.body());
                    } else {
                        Log.i("", "网络请求EMB单价比例失败=======================");
                        mView.setEMBProportionError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求EMB单价比例失败=======================");
                    mView.setEMBProportionError(response.message());
                }
            }

            @Override
            public void onFailure(Call<EMBProportionModel> call, Throwable t) {
                Log.i("", "网络请求EMB单价比例异常=======================" + t.getMessage());
                // Unlike the other failure paths, the exception text is only logged, and the view
                // receives a fixed message instead.
                mView.setEMBProportionError("请重新登陆!");
            }
        });
    }
}
