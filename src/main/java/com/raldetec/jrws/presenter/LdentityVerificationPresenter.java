/*
 * Sends identity verification requests: a form with name, card number and two image references,
 * and two multipart uploads of card images read from local file paths. Each method builds a
 * Retrofit call from ServiceFactory.getService(context), enqueues it, and reports to the inherited
 * mView from the callback. A result counts as success only with HTTP 200 and a body status_code of
 * 200. Any other body status passes the body's message, and any other HTTP code passes the HTTP
 * reason phrase.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.LdentityVerificationModel;
import com.raldetec.jrws.model.PositiveRealModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LdentityVerificationPresenter extends BasePresenter<LdentityVerificationContract.View> implements LdentityVerificationContract.Presenter {

    @Override
    public void setLdentityVerification(Context context,String real_name,String card_id,String card_positive,String card_side) {
        // The four arguments go into a map keyed by the request field names. card_positive and
        // card_side are sent as plain strings, and no file is read here, unlike the two upload
        // methods below.
        Map<String, Object> param = new HashMap<>();    //请求参数集合
        param.put("real_name", real_name);
        param.put("card_id", card_id);
        param.put("card_positive", card_positive);
        param.put("card_side", card_side);

        Call<LdentityVerificationModel> ldentity = ServiceFactory.getService(context).getUserReal(param);
        ldentity.enqueue(new Callback<LdentityVerificationModel>() {
            @Override
            public void onResponse(Call<LdentityVerificationModel> call, Response<LdentityVerificationModel> response) {
                if(response.code() == 200) {
                    // For example, an HTTP 200 reply whose body status_code is 204 lands in the
                    // else branch, and the view gets the body's message.
                    if(response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求个人认证成功=======================");
                        mView.setLdentityVerificationSuccess(response.body());
                    }else{
                        Log.i("", "网络请求个人认证204失败=======================");
                        mView.setLdentityVerificationError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求个人认证失败=======================" +response.message());
                    mView.setLdentityVerificationError(response.message());
                }
            }

            @Override
            public void onFailure(Call<LdentityVerificationModel> call, Throwable t) {
                Log.i("", "网络请求个人认证异常=======================" + t.getMessage());
                // Transport failures of the verification call do reach the view, with the
                // throwable's message.
                mView.setLdentityVerificationError(t.getMessage());
            }
        });
    }

    @Override
    public void setUserPositiveReal(Context context, String path) {
        // The File is built from the path without any check that it exists. OkHttp reads the file
        // contents only when it writes the request body, so a missing or unreadable file shows up
        // as a failure of the call rather than as an exception here.
        final File file = new File(path);
        // Builds a one-part multipart form: the field "images" carries the file under its own
        // name, with the media type fixed to image/jpg whatever the file's actual format.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("images", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        Call<PositiveRealModel> positive = ServiceFactory.getService(context).getUserPositiveReal(requestBody);
        positive.enqueue(new Callback<PositiveRealModel>() {
            @Override
            public void onResponse(Call<PositiveRealModel> call, Response<PositiveRealModel> response) {
                if(response.code() == 200) {
                    if(response.body().getStatus_code() == 200) {
                        // getData().toString() feeds only the log line. The view receives the
                        // whole body.
                        Log.i("", "网络请求上传正面图片成功=======================" + response.body().getData().toString());
                        mView.setUserPositiveRealSuccess(response.body());
                    }else{
                        Log.i("", "网络请求上传正面204图片失败=======================" + response.body().getMessage());
                        mView.setUserPositiveRealError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求上传正面图片失败=======================" +response.message());
                    mView.setUserPositiveRealError(response.message());
                }
            }

            // A transport failure here is written to the log only. The view gets neither its
            // success nor its error callback in that case.
            @Override
            public void onFailure(Call<PositiveRealModel> call, Throwable t) {
            Log.i("", "网络请求上传正面图片异常=======================" + t.getMessage());
            }
        });
    }

    /**
     * Same upload as setUserPositiveReal, sent through getUserObverseReal. The same status
     * handling applies, and a transport failure is only logged.
     */
    @Override
    public void setUserObverse(Context context, String path) {
        final File file = new File(path);
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("images", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        // The reply is parsed into the same PositiveRealModel type as the front image upload, so
        // the two success callbacks receive the same kind of model.
        Call<PositiveRealModel> obverse = ServiceFactory.getService(context).getUserObverseReal(requestBody);
        obverse.enqueue(new Callback<PositiveRealModel>() {
            @Override
            public void onResponse(Call<PositiveRealModel> call, Response<PositiveRealModel> response) {
                if(response.code() == 200) {
                    if(response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求上传反面图片成功=======================");
                        mView.setUserObverseSuccess(response.body());
                    }else{
                        Log.i("", "网络请求上传反面图片失败=======================");
                        mView.setUserObverseError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求上传反面图片失败=======================");
                    // For a non-200 HTTP code the view gets the HTTP reason phrase instead of a
                    // body message.
                    mView.setUserObverseError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PositiveRealModel> call, Throwable t) {
                Log.i("", "网络请求上传反面图片异常=======================" + t.getMessage());
            }
        });

    }
}
