/*
 * Requests travel data for a given int type through getTravel and reports the parsed
 * TravelWebViewModel or an error message to the view.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.TravelWebViewModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TravelWebViewPresenter extends BasePresenter<TravelWebViewContract.View> implements TravelWebViewContract.Presenter {

    @Override
    public void setTravelWebView(Context context, int type) {
        Map<String,Object> map = new HashMap<>();
        // The int is boxed to an Integer in the map and is the request's only field.
        map.put("type",type);
        ServiceFactory.getService(context).getTravel(map).enqueue(new Callback<TravelWebViewModel>() {
            @Override
            public void onResponse(Call<TravelWebViewModel> call, Response<TravelWebViewModel> response) {
                // The body's status_code is checked only after HTTP 200. Any other HTTP code
                // reports response.message() and leaves the body unread.
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求出行成功=======================");
                        mView.setTravelWebViewSuccess(response.body());
                    } else {
                        Log.i("","网络请求出行失败=======================");
                        mView.setTravelWebViewError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求出行失败=======================");
                    mView.setTravelWebViewError(response.message());
                }
            }

            @Override
            public void onFailure(Call<TravelWebViewModel> call, Throwable t) {
               // Failures are both logged and sent to the view as the throwable's message, so
               // every outcome reaches setTravelWebViewSuccess or setTravelWebViewError.
               Log.i("","网络请求出行异常======================="+t.getMessage());
               mView.setTravelWebViewError(t.getMessage());
            }
        });
    }
}
