/*
 * Sends add and update requests for a message template through the ServiceFactory service, using
 * the Context given to the constructor, and reports each result to the attached MessageContract
 * view. Both callbacks treat a response the same way. HTTP 200 with a body status_code of 200
 * calls the success method with the CommonModel body, and any other status_code passes the body's
 * message. A non-200 HTTP code or a transport failure passes the Retrofit or exception message.
 */
package com.raldetec.jrws.activity.message.add;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CommonModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MessageImpl extends BasePresenterImpl<MessageContract> implements MessagePresenter {

    /**
     * Held so each request can get the service; it is the Context passed to the constructor.
     */
    private Context context;

    public MessageImpl(Context context, MessageContract messageContract) {
        this.context = context;
        attachView(messageContract);
    }

    @Override
    public void addMessageTemplateInfo(String msg_template, String is_default) {
        Map<String, Object> map = new HashMap<>();
        map.put("msg_template", msg_template);
        // is_default is sent as the caller's string unchanged; the code does not check its value.
        map.put("is_default", is_default);
        ServiceFactory.getService(context).getAddTemplateInfo(map).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                if (response.code() == 200) {
                    // An HTTP 200 can still carry a failing status_code, whose body message
                    // becomes the error text.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "用户增加短信模板成功=======================");
                        mView.addTemplateSuccess(response.body());
                    } else {
                        Log.i("", "用户增加短信模板失败=======================");
                        mView.addTemplateError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "用户增加短信模板失败=======================");
                    mView.addTemplateError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                Log.i("", "用户增加短信模板异常=======================");
                mView.addTemplateError(t.getMessage());
            }
        });
    }

    @Override
    public void updateMessageTemplateInfo(String msg_template, int msg_id) {
        Map<String, Object> map = new HashMap<>();
        map.put("msg_template", msg_template);
        // Unlike the add request, this one sends msg_id, and no is_default, with the template text.
        map.put("msg_id", msg_id);
        ServiceFactory.getService(context).getUpdateTemplateInfo(map).enqueue(new Callback<CommonModel>() {
            @Override
            public void onResponse(Call<CommonModel> call, Response<CommonModel> response) {
                // Same split as the add request, but results go to the update callbacks.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "用户修改短信模板成功=======================");
                        mView.updateTemplateSuccess(response.body());
                    } else {
                        Log.i("", "用户修改短信模板失败=======================");
                        mView.updateTemplateError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "用户修改短信模板失败=======================");
                    mView.updateTemplateError(response.message());
                }
            }

            @Override
            public void onFailure(Call<CommonModel> call, Throwable t) {
                // Transport or conversion failures send the exception message, which may be null,
                // to updateTemplateError.
                Log.i("", "用户增加短信模板异常=======================");
                mView.updateTemplateError(t.getMessage());
            }
        });
    }
}
