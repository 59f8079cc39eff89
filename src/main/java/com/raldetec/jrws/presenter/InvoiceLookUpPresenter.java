/*
 * Fetches the user's invoice header list and deletes one header by id, each through an
 * asynchronous Retrofit call whose outcome is routed to the attached view. Both methods build a
 * call from ServiceFactory.getService(context), enqueue it and return at once. The callback then
 * reports through mView, inherited from BasePresenter, which must refer to a view by the time the
 * callback runs. A call succeeds only when the HTTP code is 200 and the body's status_code is also
 * 200. Other results become error calls carrying a message string.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AddInvoiceModel;
import com.raldetec.jrws.model.InvoiceLookUpModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class InvoiceLookUpPresenter extends BasePresenter<InvoiceLookUpContract.View> implements InvoiceLookUpContract.Presenter {

    @Override
    public void setInvoiceLookUp(Context context) {
        // No parameters are sent. The method returns before any reply, because enqueue runs the
        // request in the background and calls back later.
        Call<InvoiceLookUpModel> xmlList = ServiceFactory.getService(context).getSelectList();
        xmlList.enqueue(new Callback<InvoiceLookUpModel>() {

            @Override
            public void onResponse(Call<InvoiceLookUpModel> call, Response<InvoiceLookUpModel> response) {
                if (response.code() == 200) {
                    // The code checks two levels of status: the HTTP code and the body's own
                    // status_code. For example, an HTTP 200 reply with status_code 204 takes the
                    // else branch, and the view gets the body's message.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求用户发票抬头列表成功=======================");
                        mView.setInvoiceLookUpSuccess(response.body());
                    } else {
                        Log.i("", "网络请求用户发票抬头列表失败=======================");
                        mView.setInvoiceLookUpError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求用户发票抬头列表失败=======================");
                    // A non-200 HTTP reply gives the view the HTTP reason phrase rather than a
                    // message from the body.
                    mView.setInvoiceLookUpError(response.message());
                }
            }

            @Override
            public void onFailure(Call<InvoiceLookUpModel> call, Throwable t) {
                Log.i("", "网络请求用户发票抬头列表异常=======================" + t.getMessage());
                mView.setInvoiceLookUpError(t.getMessage());
            }
        });
    }
    @Override
    public void setDeleteInvoice(Context context, int id) {
        // The id is the only request parameter, sent under the key "id".
        Map<String, Object> param = new HashMap<>();    //请求参数集合
        param.put("id", id);
        // Call and Callback are raw types here, so onResponse has to cast the body to
        // AddInvoiceModel before reading its status.
        Call delete = ServiceFactory.getService(context).getDeleteInvoice(param);
        delete.enqueue(new Callback() {


            @Override
            public void onResponse(Call call, Response response) {
                // Deletion succeeds with HTTP 200 and a body status_code of 200. The view
                // receives the HTTP reason phrase.
                if (response.code() == 200 && ((AddInvoiceModel) response.body()).getStatus_code() == 200) {
                    Log.i("", "网络请求用户删除发票抬头成功=======================");
                    mView.setDeleteInvoiceSuccess(response.message());
                } else {
                    Log.i("", "网络请求用户删除发票抬头失败=======================");
                    // This branch covers both a non-200 HTTP code and a non-200 body status, and
                    // in each case the view gets the HTTP reason phrase.
                    mView.setDeleteInvoiceError(response.message());
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                Log.i("", "网络请求用户删除发票抬头异常=======================" + t.getMessage());
                mView.setDeleteInvoiceError(t.getMessage());
            }
        });
    }

}
