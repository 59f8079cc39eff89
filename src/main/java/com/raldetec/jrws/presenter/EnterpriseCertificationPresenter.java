/*
 * Uploads an enterprise certification as a multipart form and loads the personal home status,
 * reporting both to the inherited mView. setEnterpriseCertification builds the form from an image
 * file path and two text fields, then enqueues it. setPersonalHome sends a plain request with no
 * parameters. Both calls treat a reply as success only when the HTTP code and the body status_code
 * are both 200. Every other outcome becomes an error string from the body, the HTTP reason, or the
 * exception.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.EnterpriseCertificationModel;
import com.raldetec.jrws.model.PersonalHomeModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EnterpriseCertificationPresenter extends BasePresenter<EnterpriseCertificationContract.View> implements EnterpriseCertificationContract.Presenter {
    @Override
    public void setEnterpriseCertification(Context context, String img_business, String business_name, String business_code) {
        // The FORM type makes the body multipart/form-data, so the image and the two text values
        // arrive as named form fields.
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // img_business is used as a local file path. OkHttp reads the file's bytes only when it
        // writes the request, so the file must still exist when the call runs, not just at this
        // line.
        File file1 = new File(img_business);
        // The file part is labelled multipart/form-data as its own content type, rather than an
        // image type.
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        // file1.getName() sends only the last path segment as the part's filename; for example,
        // /tmp/x/photo.jpg is sent as photo.jpg.
        builder.addFormDataPart("img_business", file1.getName(), fileBody);
        builder.addFormDataPart("business_name", business_name);
        builder.addFormDataPart("business_code", business_code);
        MultipartBody requestBody = builder.build();
        ServiceFactory.getService(context).getEnterpriseCertification(requestBody).enqueue(new Callback<EnterpriseCertificationModel>() {
            @Override
            public void onResponse(Call<EnterpriseCertificationModel> call, Response<EnterpriseCertificationModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求企业认证成功=======================");
                        mView.setEnterpriseCertificationSuccess(response.body());
                    } else if (response.body().getStatus_code() == 433) {
                        Log.i("", "网络请求企业认证433失败=======================");
                        mView.setEnterpriseCertificationError(response.body().getMessage());
                    } else {
                        Log.i("", "网络请求企业认证失败=======================");
                        mView.setEnterpriseCertificationError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求企业认证失败=======================");
                    mView.setEnterpriseCertificationError(response.message());
                }
            }

            @Override
            public void onFailure(Call<EnterpriseCertificationModel> call, Throwable t) {
                Log.i("", "网络请求企业认证异常=======================" + t.getMessage());
                mView.setEnterpriseCertificationError(t.getMessage());
            }
        });
    }

    @Override
    public void setPersonalHome(Context context) {
        // This request shares nothing with the certification upload. The two can run in either
        // order, and each reports only through its own callbacks.
        ServiceFactory.getService(context).getPersonalHome().enqueue(new Callback<PersonalHomeModel>() {
            @Override
            public void onResponse(Call<PersonalHomeModel> call, Response<PersonalHomeModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求个人认证状态成功=======================");
                        mView.setPersonalHomeSuccess(response.body());
                    } else {
                        Log.i("", "网络请求个人认证状态失败=======================");
                        mView.setPersonalHomeError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求个人认证状态失败=======================");
                    mView.setPersonalHomeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PersonalHomeModel> call, Throwable t) {
                Log.i("", "网络请求个人认证状态异常=======================" + t.getMessage());
                mView.setPersonalHomeError(t.getMessage());
            }
        });
    }
}
