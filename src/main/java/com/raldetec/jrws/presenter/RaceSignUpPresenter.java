/*
 * Submits race sign-up data for an attached view through two asynchronous calls: one fetches an
 * upload token for a given type, the other posts the entrant's details and an image file as a
 * multipart form. Each call is enqueued on the service returned by ServiceFactory, and its outcome
 * goes to the view inherited as mView. The success callback fires only when both the HTTP code and
 * the body's status_code are 200. Otherwise the error callback receives the body's message, the
 * HTTP reason phrase or the throwable's message, depending on where the request stopped.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.fragment.racehome.RaceSignUpAddModel;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.QnTokenModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RaceSignUpPresenter extends BasePresenter<RaceSignUpContract.View> implements RaceSignUpContract.Presenter {
    @Override
    public void setQnToken(Context context, String type) {
        // The only request parameter is a single "type" entry; the service method decides how the
        // map is encoded.
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ServiceFactory.getService(context).getRaceSignUpQnToken(map).enqueue(new Callback<QnTokenModel>() {
            @Override
            public void onResponse(Call<QnTokenModel> call, Response<QnTokenModel> response) {
                // Success is checked at two levels: first the HTTP status, then the server's own
                // status_code in the body. For example, HTTP 200 with status_code 400 takes the
                // inner else branch and reports the body's message.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("setQnToken", "网络请求获取服务器token成功=======================");
                        mView.setQnTokenSuccess(response.body());
                    } else {
                        Log.i("setQnToken", "网络请求获取服务器token失败=======================");
                        mView.setQnTokenError(response.body().getMessage());
                    }
                } else {
                    Log.i("setQnToken", "网络请求获取服务器token出错=======================");
                    // A non-200 HTTP status has no parsed body to read, so the error text is the
                    // HTTP reason phrase.
                    mView.setQnTokenError(response.message());
                }
            }

            @Override
            public void onFailure(Call<QnTokenModel> call, Throwable t) {
                Log.i("setQnToken", "网络请求获取服务器token异常=======================" + t.getMessage());
                // Retrofit calls onFailure, not onResponse, for transport or conversion errors, so
                // the view gets the throwable's message.
                mView.setQnTokenError(t.getMessage());
            }
        });
    }

    @Override
    public void setRaceSignUpAdd(Context context, String video, String vote_id, String join_name, String join_phone, String works_declaration, String image, String work_content, String work_title) {
        // FORM sets the multipart/form-data content type, so the server reads each part as a named
        // form field.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // image is a local file path. The file's bytes are read when the request body is written,
        // and its bare file name is sent as the part's filename.
        File file = new File(image);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("image", file.getName(), requestFile1);
        // Unlike image, these values go as plain text fields, keyed by the names the server reads.
        builder.addFormDataPart("video", video);
        builder.addFormDataPart("vote_id", vote_id);
        builder.addFormDataPart("join_name", join_name);
        builder.addFormDataPart("join_phone", join_phone);
        builder.addFormDataPart("works_declaration", works_declaration);
        builder.addFormDataPart("work_content", work_content);
        builder.addFormDataPart("work_title", work_title);
        MultipartBody requestBody = builder.build();
        ServiceFactory.getService(context).getRaceSignUpAdd(requestBody).enqueue(new Callback<RaceSignUpAddModel>() {
            @Override
            public void onResponse(Call<RaceSignUpAddModel> call, Response<RaceSignUpAddModel> response) {
                // The result is routed in the same way as the token request: success needs HTTP
                // 200 and body status_code 200, and each other outcome reports its own message
                // source.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("setRaceSignUpAdd", "网络请求提交活动报名成功=======================");
                        mView.setRaceSignUpAddSuccess(response.body());
                    } else {
                        Log.i("setRaceSignUpAdd", "网络请求提交活动报名失败=======================");
                        mView.setRaceSignUpAddError(response.body().getMessage());
                    }
                } else {
                    Log.i("setRaceSignUpAdd", "网络请求提交活动报名出错=======================");
                    mView.setRaceSignUpAddError(response.message());
                }
            }

            @Override
            public void onFailure(Call<RaceSignUpAddModel> call, Throwable t) {
                Log.i("setRaceSignUpAdd", "网络请求提交活动报名异常=======================" + t.getMessage());
                mView.setRaceSignUpAddError(t.getMessage());
            }
        });
    }
}
