/*
 * Sends two asynchronous Retrofit requests through the ServiceFactory service and forwards each
 * outcome to the view mView inherited from the base presenter. Each request builds a parameter
 * map, enqueues the call, and splits results three ways in its callback. HTTP 200 with a body
 * status_code of 200 goes to the success method with the body. HTTP 200 with any other status_code
 * sends the body's message. A non-200 code or a transport failure sends the Retrofit or exception
 * message.
 */
package com.raldetec.jrws.activity.info;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.fragment.race.member.MemberContractModel;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InformationContentPresenter extends BasePresenter<InformationContentContract.View>
        implements InformationContentContract.Presenter {

    @Override
    public void getExchangeDetail(Context context, int id) {
        Map<String, Object> map = new HashMap<>();
        // The detail request carries a single key, id.
        map.put("id", id);
        ServiceFactory.getService(context).getExchangeDetail(map).enqueue(new Callback<InformationContentModel>() {
            @Override
            public void onResponse(Call<InformationContentModel> call, Response<InformationContentModel> response) {
                // Only HTTP 200 reads the body; a code such as 404 reports response.message(), the
                // HTTP reason text.
                if (response.code() == 200) {
                    // The body's own status_code decides success, so status_code 500 inside an
                    // HTTP 200 still reaches getExchangeDetailError.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求消息内容成功=======================");
                        mView.getExchangeDetailSuccess(response.body());
                    } else {
                        Log.i("", "网络请求消息内容失败=======================");
                        mView.getExchangeDetailError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求消息内容失败=======================");
                    mView.getExchangeDetailError(response.message());
                }
            }

            @Override
            public void onFailure(Call<InformationContentModel> call, Throwable t) {
                Log.i("", "网络请求消息内容异常=======================" + t.getMessage());
                // onFailure covers network or conversion errors; t.getMessage() may be null and is
                // passed on as is.
                mView.getExchangeDetailError(t.getMessage());
            }
        });
    }

    @Override
    public void setContactType(Context context, int contact_id, int type) {
        // Results of this request go to the getContactType callbacks of the view.
        Map<String, Object> map = new HashMap<>();
        map.put("contact_id", contact_id);
        map.put("type", type);
        ServiceFactory.getService(context).setContactType(map).enqueue(new Callback<MemberContractModel>() {
            @Override
            public void onResponse(Call<MemberContractModel> call, Response<MemberContractModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求消息内容成功=======================");
                        mView.getContactTypeSuccess(response.body());
                    } else {
                        Log.i("", "网络请求消息内容失败=======================");
                        mView.getContactTypeError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求消息内容失败=======================");
                    mView.getContactTypeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<MemberContractModel> call, Throwable t) {
                Log.i("", "网络请求消息内容异常=======================" + t.getMessage());
                mView.getContactTypeError(t.getMessage());
            }
        });
    }
}
