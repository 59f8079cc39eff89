/*
 * Submits an author certification request as a multipart form that holds an image file and an
 * article URL, sent asynchronously through the service from ServiceFactory.getService. The reply
 * is checked first by HTTP code, then by the body's status_code, and exactly one of the view's
 * success or error methods on mView is called.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AuthorCertificationModel;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthorCertificationPresenter extends BasePresenter<AuthorCertificationContract.View> implements AuthorCertificationContract.Presenter {

    @Override
    public void setUserAuthor(Context context, String article_url, String author_img) {
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        // The image path becomes a file part named author_img with the file's own name as the
        // filename; its bytes are read only when the request is sent.
        File file = new File(author_img);
        RequestBody requestFile1 = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        builder.addFormDataPart("author_img", file.getName(), requestFile1);
        builder.addFormDataPart("article_url", article_url);
        /*对数据的再次封装,转换成MultipartBody对象*/
        MultipartBody requestBody = builder.build();
        // enqueue returns immediately, and the outcome arrives later in one of the two callbacks.
        ServiceFactory.getService(context).getUserAuthorAdd(requestBody).enqueue(new Callback<AuthorCertificationModel>() {
            @Override
            public void onResponse(Call<AuthorCertificationModel> call, Response<AuthorCertificationModel> response) {
                // A 200 reply is not enough on its own; the body's status_code must also be 200
                // for the view to get the success call.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("setUserAuthor", "网络请求提交作者认证成功=======================");
                        mView.setUserAuthorSuccess(response.body());
                    } else {
                        Log.i("setUserAuthor", "网络请求提交作者认证失败=======================");
                        mView.setUserAuthorError(response.body().getMessage());
                    }
                } else {
                    // Any HTTP code other than exactly 200, a 500 reply for instance, lands here
                    // with the reason phrase.
                    Log.i("setUserAuthor", "网络请求提交作者认证出错=======================");
                    mView.setUserAuthorError(response.message());
                }
            }

            @Override
            public void onFailure(Call<AuthorCertificationModel> call, Throwable t) {
                Log.i("setUserAuthor", "网络请求提交作者认证异常=======================" + t.getMessage());
                // Network errors and unreadable image files both end up here, passing the
                // exception text to the view.
                mView.setUserAuthorError(t.getMessage());
            }
        });
    }
}
