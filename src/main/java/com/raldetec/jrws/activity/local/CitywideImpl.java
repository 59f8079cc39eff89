/*
 * Implements the CitywidePresenter requests as asynchronous Retrofit calls through ServiceFactory,
 * using the Context captured at construction, and routes every outcome to the attached
 * CitywideContract view. The three lookups are separate calls with no shared state beyond the
 * context and view. Each callback applies the same rule. HTTP 200 with a body status_code of 200
 * goes to the success method with the body, and any other status_code sends the body's message. A
 * non-200 code or a transport failure sends the Retrofit message or the exception message.
 */
package com.raldetec.jrws.activity.local;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.PhoneHeadInfoModel;
import com.raldetec.jrws.model.PhoneSegmentCreateInfoModel;
import com.raldetec.jrws.model.PhoneSegmentInfoModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//实现类的作用：操纵mView做一些需要的事情--实现接口类

public class CitywideImpl extends BasePresenterImpl<CitywideContract> implements CitywidePresenter {

    /**
     * Held for the object's lifetime so each request can obtain the service from ServiceFactory;
     * it is the Context passed to the constructor.
     */
    private Context context;

    public CitywideImpl(Context context, CitywideContract view) {
        this.context = context;
        // Attaching the view in the constructor means the object is ready for requests as soon as
        // it is built.
        attachView(view);
    }

    /**
     * The int goes straight to the service call as type; the interface names the same parameter
     * city_id.
     */
    @Override
    public void getPhoneHeadInfo(int type) {
        ServiceFactory.getService(context).getPhoneHeadInfo(type).enqueue(new Callback<PhoneHeadInfoModel>() {
            @Override
            public void onResponse(Call<PhoneHeadInfoModel> call, Response<PhoneHeadInfoModel> response) {
                // Only HTTP 200 reaches the body; for a code such as 500 the view receives
                // response.message(), the HTTP reason text.
                if (response.code() == 200) {
                    // The server's own status_code decides success inside an HTTP 200; any other
                    // value forwards the body's message.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求号码头列表成功=======================");
                        mView.phoneHeadInfoSuccess(response.body());
                    } else {
                        Log.i("", "网络请求号码头列表失败=======================");
                        mView.phoneHeadInfoError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求号码头列表失败=======================");
                    mView.phoneHeadInfoError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PhoneHeadInfoModel> call, Throwable t) {
                Log.i("", "网络请求号码头列表异常=======================");
                // Network or conversion failures end here; the exception message, possibly null,
                // is what the view gets.
                mView.phoneHeadInfoError(t.getMessage());
            }
        });
    }

    @Override
    public void getPhoneSegmentInfo(String phone_header, String city) {
        // Both strings are stored unchecked under phone_header and city, so a null or empty value
        // is kept as given.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("phone_header", phone_header);
        paramsMap.put("city", city);
        ServiceFactory.getService(context).getPhonesegmentInfo(paramsMap).enqueue(new Callback<PhoneSegmentInfoModel>() {
            @Override
            public void onResponse(Call<PhoneSegmentInfoModel> call, Response<PhoneSegmentInfoModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求号码段列表成功=======================");
                        mView.phoneSegmentInfoSuccess(response.body());
                    } else {
                        Log.i("", "网络请求号码段列表失败=======================");
                        mView.phoneSegmentInfoError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求号码段列表失败=======================");
                    mView.phoneSegmentInfoError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PhoneSegmentInfoModel> call, Throwable t) {
                Log.i("", "网络请求号码段列表异常=======================");
                mView.phoneSegmentInfoError(t.getMessage());
            }
        });
    }

    @Override
    public void getPhoneNumberInfo(int status, int number, String beautiful_number, String phone_segment) {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("status", status);
        paramsMap.put("number", number);
        // status and number are always put in the map; beautiful_number is added only when
        // TextUtils.isEmpty is false, so both null and "" leave the key out entirely rather than
        // adding an empty filter.
        if (!TextUtils.isEmpty(beautiful_number)) {
            paramsMap.put("beautiful_number", beautiful_number);
        }
        // phone_segment is added without a check, unlike beautiful_number.
        paramsMap.put("phone_segment", phone_segment);
        ServiceFactory.getService(context).getPhoneNumberInfo(paramsMap).enqueue(new Callback<PhoneSegmentCreateInfoModel>() {
            @Override
            public void onResponse(Call<PhoneSegmentCreateInfoModel> call, Response<PhoneSegmentCreateInfoModel> response) {
                // Same three-way result split as the other two requests, with
                // PhoneSegmentCreateInfoModel as the body.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求生成号码列表成功=======================");
                        mView.phoneNumberInfoSuccess(response.body());
                    } else {
                        Log.i("", "网络请求生成号码列表失败=======================");
                        mView.phoneNumberInfoError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求生成号码列表失败=======================");
                    mView.phoneNumberInfoError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PhoneSegmentCreateInfoModel> call, Throwable t) {
                Log.i("", "网络请求生成号码列表异常=======================");
                mView.phoneNumberInfoError(t.getMessage());
            }
        });
    }
}
