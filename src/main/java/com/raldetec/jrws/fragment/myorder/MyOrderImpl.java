/*
 * Fetches a page of the user's orders and confirms an order through the HTTP service, then reports
 * each outcome to a MyOrderContract view. Each method puts its arguments into a map, sends it with
 * an asynchronous Retrofit enqueue, and routes the reply to either a success callback or an error
 * callback. A reply counts as success only when both the HTTP code and the status_code inside the
 * body equal 200. Otherwise the view receives the body's message, the HTTP reason text or the
 * failure's message.
 */
package com.raldetec.jrws.fragment.myorder;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyOrderImpl extends BasePresenterImpl<MyOrderContract> implements MyOrderPresenter {
    private Context context;

    /**
     * attachView hands the view to the base class, and the callbacks below reach it as mView;
     * attaching it here ensures it is set before any request is sent.
     */
    public MyOrderImpl(Context context,MyOrderContract myOrderContract){
        this.context = context;
        attachView(myOrderContract);
    }

    @Override
    public void getMyOrder(String status,int page) {
        Map<String,Object> map = new HashMap<>();
        map.put("status",status);
        map.put("page",page);

        ServiceFactory.getService(context).getMyOrderList(map)
                .enqueue(new Callback<MyOrderModel>() {
                    @Override
                    public void onResponse(Call<MyOrderModel> call, Response<MyOrderModel> response) {
                        if (response.code() == 200){
                            // Two-level check: for example, HTTP 200 with status_code 500 still
                            // reaches myOrderError, carrying the server's own message from the
                            // body.
                            if (response.body().getStatus_code() == 200){
                                Log.i("","网络请求我的订单信息成功=======================");
                                mView.myOrderSuccess(response.body());
                            } else {
                                Log.i("","网络请求我的订单信息失败=======================");
                                mView.myOrderError(response.body().getMessage());
                            }
                        } else {
                            Log.i("","网络请求我的订单信息失败=======================");
                            mView.myOrderError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<MyOrderModel> call, Throwable t) {
                        Log.i("","网络请求我的订单信息异常======================="+t.getMessage());
                        mView.myOrderError(t.getMessage());
                    }
                });
    }

    @Override
    public void getOrderConfirm(String order_sn) {
        Map<String,Object> map = new HashMap<>();
        map.put("order_sn",order_sn);
        ServiceFactory.getService(context).getOrderConfirm(map)
                .enqueue(new Callback<OrderConfirmModel>() {
                    @Override
                    public void onResponse(Call<OrderConfirmModel> call, Response<OrderConfirmModel> response) {
                        // Uses the same decision order as getMyOrder but reports through the
                        // confirm callbacks, so the view can tell the two requests apart.
                        if (response.code() == 200){
                            if (response.body().getStatus_code() == 200){
                                Log.i("","网络请求确认收货成功=======================");
                                mView.myOrderConfirmSuccess(response.body());
                            } else {
                                Log.i("","网络请求确认收货失败=======================");
                                mView.myOrderConfirmError(response.body().getMessage());
                            }
                        } else {
                            Log.i("","网络请求确认收货失败=======================");
                            mView.myOrderConfirmError(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderConfirmModel> call, Throwable t) {
                        Log.i("","网络请求确认收货异常======================="+t.getMessage());
                        mView.myOrderConfirmError(t.getMessage());
                    }
                });
    }
}
