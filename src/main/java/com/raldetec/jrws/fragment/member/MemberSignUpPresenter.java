/*
 * Sends three kinds of request for member sign-up: an avatar image upload, a request for an upload
 * token of a given type, and an event sign-up form with an image. Each method builds its request
 * body, gets the service from ServiceFactory for the passed Context, and enqueues the call. The
 * result goes to mView through that method's success or error method. All three callbacks decide
 * the outcome the same way: HTTP 200 with body status_code 200 is a success, and every other case
 * is an error carrying a message.
 */
package com.raldetec.jrws.fragment.member;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.QnTokenModel;
import com.raldetec.jrws.model.UpdateUserMaterialModel;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MemberSignUpPresenter extends BasePresenter<MemberSignUpContract.View> implements MemberSignUpContract.Presenter {
    /**
     * Uploads the image at path as a one-part multipart form. The outcome reaches the view only
     * later, through setUpdateUserIconSuccess or setUpdateUserIconError.
     */
    @Override
    public void setUpdateUserIcon(Context context, String path) {
        Map<String, Object> map = new HashMap<>();
        map.put("path", path);
        // The File is only wrapped here and read when the request body is written, so path must
        // name a readable file by the time the call runs.
        File file=new File(path);
        // The single form part is named "image" and keeps the file's own name. Its media type is
        // fixed to image/jpg whatever the file holds.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("image", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        // enqueue returns at once and runs the call in the background, so this method reports
        // nothing to its caller.
        ServiceFactory.getService(context).getUpdateUserIcon(requestBody).enqueue(new Callback<UpdateUserMaterialModel>() {
            @Override
            public void onResponse(Call<UpdateUserMaterialModel> call, Response<UpdateUserMaterialModel> response) {
                // The check has two levels: the HTTP code first, then the status_code in the
                // parsed body. For example, HTTP 200 with status_code 401 takes the inner else
                // branch and shows the server's own message.
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("","网络请求修改用户头像成功=======================" + response.body().getData().toString());
                        mView.setUpdateUserIconSuccess(response.body());
                    }else {
                        Log.i("","网络请求修改用户头像失败=======================");
                        mView.setUpdateUserIconError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求修改用户头像失败=======================");
                    mView.setUpdateUserIconError(response.message());
                }
            }
            @Override
        public void onFailure(Call<UpdateUserMaterialModel> call, Throwable t) {
        Log.i("","网络请求修改用户头像异常=======================");
        mView.setUpdateUserIconError(t.getMessage());
    }
});
    }

    /**
     * Asks the server for an upload token. The type value is sent as a one-entry map, and the
     * token model is handed to setQnTokenSuccess.
     */
    @Override
    public void setQnToken(Context context, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ServiceFactory.getService(context).getRaceSignUpQnToken(map).enqueue(new Callback<QnTokenModel>() {
            @Override
            public void onResponse(Call<QnTokenModel> call, Response<QnTokenModel> response) {
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("setQnToken","网络请求获取服务器token成功=======================");
                        mView.setQnTokenSuccess(response.body());
                    }else {
                        Log.i("setQnToken","网络请求获取服务器token失败=======================");
                        mView.setQnTokenError(response.body().getMessage());
                    }
                }else {
                    Log.i("setQnToken","网络请求获取服务器token出错=======================");
                    mView.setQnTokenError(response.message());
                }
            }
            @Override
            public void onFailure(Call<QnTokenModel> call, Throwable t) {
                // Unlike the other failure logs here, this one appends the throwable's message.
                Log.i("setQnToken","网络请求获取服务器token异常=======================" + t.getMessage());
                mView.setQnTokenError(t.getMessage());
            }
});
    }

    /**
     * Submits an event sign-up as a multipart form: one file part followed by nine text fields.
     * imgFile must not be null, because its name is read while the body is built.
     */
    @Override
    public void setMemberSignUpAdd(Context context, String video, String vote_id, String join_name, String join_phone, String company, String position, String wechat, String business, String demand, File imgFile) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);//表单类型
        // The file part is labelled multipart/form-data rather than an image type, unlike the
        // avatar upload above.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imgFile);
        builder.addFormDataPart("image", imgFile.getName(), requestFile);//image 后台接收图片流的参数名
        // Text fields are added in a fixed order under the server-side names shown. Each value is
        // sent as given, so an empty string goes out as an empty field.
        builder.addFormDataPart("video", video);
        builder.addFormDataPart("vote_id", vote_id);
        builder.addFormDataPart("join_name", join_name);
        builder.addFormDataPart("join_phone", join_phone);
        builder.addFormDataPart("company", company);
        builder.addFormDataPart("position", position);
        builder.addFormDataPart("wechat", wechat);
        builder.addFormDataPart("business", business);
        builder.addFormDataPart("demand", demand);
        MultipartBody requestBody = builder.build();
        // The callback follows the same outcome rules as the other requests, ending in
        // setMemberSignUpAddSuccess or setMemberSignUpAddError.
        ServiceFactory.getService(context).getMemberSignUpAdd(requestBody).enqueue(new Callback<MemberSignUpAddModel>() {
            @Override
            public void onResponse(Call<MemberSignUpAddModel> call, Response<MemberSignUpAddModel> response) {
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("setMemberSignUpAdd","网络请求提交活动报名成功=======================");
                        mView.setMemberSignUpAddSuccess(response.body());
                    }else {
                        Log.i("setMemberSignUpAdd","网络请求提交活动报名失败=======================");
                        mView.setMemberSignUpAddError(response.body().getMessage());
                    }
                }else {
                    Log.i("setMemberSignUpAdd","网络请求提交活动报名出错=======================");
                    mView.setMemberSignUpAddError(response.message());
                }
            }
            @Override
            public void onFailure(Call<MemberSignUpAddModel> call, Throwable t) {
                Log.i("setMemberSignUpAdd","网络请求提交活动报名异常=======================" + t.getMessage());
                mView.setMemberSignUpAddError(t.getMessage());
            }
        });
    }
}
