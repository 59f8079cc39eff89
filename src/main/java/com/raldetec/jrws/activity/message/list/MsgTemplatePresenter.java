/*
 * Sends the template-list and template-delete requests through the shared service and turns each
 * reply into exactly one view callback. Both methods follow the same asynchronous path: the
 * request is queued, then on completion the HTTP code is checked first and the status_code inside
 * the body second. Success goes to the success callback; anything else goes to the error callback
 * with the best message available. The callbacks dereference mView, inherited from the base
 * presenter.
 */
package com.raldetec.jrws.activity.message.list;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.model.CommonTemplateModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MsgTemplatePresenter extends BasePresenter<MsgTemplateContract.View> implements MsgTemplateContract.Presenter {


    @Override
    public void getMessageTemplateInfo(Context mContext,String token) {
        // The token is sent as a map entry under the key token, which is the form the service's
        // list call takes.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("token", token);
        ServiceFactory.getService(mContext).getMsgTemplateInfo(reqMap).enqueue(new Callback<CommonTemplateModel>() {
            @Override
            public void onResponse(Call<CommonTemplateModel> call, Response<CommonTemplateModel> response) {
                // A reply counts as success only when both the HTTP code and the body's own
                // status_code are 200. For example, HTTP 200 with status_code 401 goes to
                // msgTemplateError with the server's message.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","用户短信模板列表成功=======================");
                        mView.msgTemplateSuccess(response.body());
                    } else {
                        Log.i("","用户短信模板列表失败=======================");
                        mView.msgTemplateError(response.body().getMessage());
                    }
                } else {
                    Log.i("","用户短信模板列表失败=======================");
                    // Retrofit parses no body for a non-200 HTTP reply, so the HTTP reason phrase
                    // is passed on instead.
                    mView.msgTemplateError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonTemplateModel> call, Throwable t) {
                // Transport failures are logged and reported to the view as an error.
                Log.i("","用户短信模板列表异常=======================");
                mView.msgTemplateError(t.getMessage());
            }
        });
    }

    @Override
    public void deleteMessageTemplateInfo(Context mContext, int id) {
        // Unlike the list call, the delete call takes the template id directly, with no token map.
        // Its reply goes through the same two-level check.
        ServiceFactory.getService(mContext).getDeleteTemplateInfo(id).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","用户删除短信模板列表成功=======================");
                        mView.deleteTemplateSuccess(response.body());
                    } else {
                        Log.i("","用户删除短信模板列表失败=======================");
                        mView.deleteTemplateError(response.body().getMessage());
                    }
                } else {
                    Log.i("","用户删除短信模板列表失败=======================");
                    mView.deleteTemplateError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Log.i("","用户删除短信模板列表异常=======================");
                mView.deleteTemplateError(t.getMessage());
            }
        });
    }



}
