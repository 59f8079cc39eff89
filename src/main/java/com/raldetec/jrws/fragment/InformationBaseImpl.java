/*
 * Presenter that fetches a page of information items for a category and records advertisement
 * clicks, each through an asynchronous Retrofit call from ServiceFactory. Each callback sorts the
 * outcome into one of three cases: success only when both the HTTP code and the body's status_code
 * are 200; an error carrying the body's message when only the HTTP code is 200; otherwise an error
 * carrying the HTTP message or the exception's message. Results go back to mView through the
 * success and error methods of InformationBaseContract.
 */
package com.raldetec.jrws.fragment;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.InformationBaseModel;
import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AdvertisingModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The view contract is the type parameter of BasePresenterImpl, which lets the callbacks call
 * contract methods on mView directly.
 */
public class InformationBaseImpl extends BasePresenterImpl<InformationBaseContract> implements InformationBasePresenter {
    private Context context;

    public InformationBaseImpl(Context context, InformationBaseContract contract) {
        this.context = context;
        // The contract is passed to attachView here, before any request method can run, because
        // both request paths report back through mView.
        attachView(contract);
    }

    @Override
    public void getInformationBase(int cate_id, int page) {
        // The request parameters travel as a map, so the two keys must match the names the service
        // expects; for example cate_id 3 and page 1 become {cate_id=3, page=1}.
        Map<String, Object> baseMap = new HashMap<>();
        baseMap.put("cate_id", cate_id);
        baseMap.put("page", page);
        ServiceFactory.getService(context)
                .getInformationBase(baseMap)
                .enqueue(new Callback<InformationBaseModel>() {
                    @Override
                    public void onResponse(Call<InformationBaseModel> call, Response<InformationBaseModel> response) {
                        if (response.code() == 200) {
                            // An HTTP 200 can still carry a failed business result, so the body's
                            // own status_code is checked as a second step.
                            if (response.body().getStatus_code() == 200) {
                                Log.i("", "网络请求数据成功=======================");
                                mView.informationBaseSuccess(response.body());
                            } else {
                                Log.i("", "网络请求数据失败=======================" + response.body().getMessage());
                                mView.informationBaseError(response.body().getMessage());
                            }
                        } else {
                            Log.i("", "网络请求数据失败=======================");
                            // For a non-200 HTTP reply, the error text comes from the HTTP status
                            // message rather than from the body.
                            mView.informationBaseError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<InformationBaseModel> call, Throwable t) {
                        Log.i("", "网络请求数据异常=======================" + t.getMessage());
                        // Network or conversion failures arrive here instead of in onResponse, so
                        // this is also reported through informationBaseError.
                        mView.informationBaseError(t.getMessage());
                    }
                });
    }

    @Override
    public void getAdvertisingClick(String ad_id, String link) {
        Map<String, Object>map=new HashMap<>();
        map.put("ad_id",ad_id);
        ServiceFactory.getService(context)
                .getClickAd(map)
                .enqueue(new Callback<AdvertisingModel>() {
                    @Override
                    public void onResponse(Call<AdvertisingModel> call, Response<AdvertisingModel> response) {
                        if (response.code() == 200) {
                            if (response.body().getStatus_code() == 200) {
                                Log.i("", "网络请求广告点击成功=======================");
                                mView.advertisingSuccess(response.body(),link);
                            } else {
                                Log.i("", "网络请求广告点击失败=======================");
                                mView.advertisingError(response.body().getMessage());
                            }
                        } else {
                            Log.i("", "网络请求广告点击失败=======================");
                            mView.advertisingError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<AdvertisingModel> call, Throwable t) {
                        Log.i("", "网络请求广告点击异常======================="+t.getMessage());
                        mView.advertisingError(t.getMessage());
                    }
                });
    }
}
