/*
 * Sends invoice-header create and update requests built from the screen's fields and reports the
 * outcomes to the attached view. Both build a map of the same ten fields, with update adding the
 * numeric id first, and enqueue an asynchronous Retrofit call. They differ in result handling:
 * adding passes the response model on success, while updating passes only the HTTP reason phrase
 * and folds every non-success case into one error path.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AddInvoiceModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddInvoicePresenter extends BasePresenter<AddInvoiceContract.View> implements AddInvoiceContract.Presenter {
    /**
     * 用户添加发票抬头
     */
    @Override
    public void setAddInvoice(Context context,String type, String invoice_name, String invoice_phone, String invoice_address, String is_default, String invoice_number
            , String invoice_bank, String bank_account, String contact_phone, String contact_email) {
        // The ten keys mirror the parameter names; string flags such as is_default are sent as
        // given, with no conversion.
        Map<String, Object> map=new HashMap<>();
        map.put("type",type);
        map.put("invoice_name",invoice_name);
        map.put("invoice_phone",invoice_phone);
        map.put("invoice_address",invoice_address);
        map.put("is_default",is_default);
        map.put("invoice_number",invoice_number);
        map.put("invoice_bank",invoice_bank);
        map.put("bank_account",bank_account);
        map.put("contact_phone",contact_phone);
        map.put("contact_email",contact_email);
        ServiceFactory.getService(context).getAddInvoice(map).enqueue(new Callback<AddInvoiceModel>() {
            @Override
            public void onResponse(Call<AddInvoiceModel> call, Response<AddInvoiceModel> response) {
                if (response.code() == 200) {
                    // When both codes are 200 the whole AddInvoiceModel reaches the view, so the
                    // view can read any fields the server returned.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("","网络请求用户添加发票抬头成功=======================");
                        mView.setAddInvoiceSuccess(response.body());//设置视图
                    } else {
                        Log.i("","网络请求用户添加发票抬头失败=======================");
                        // This is a server-side rejection under HTTP 200, so the message comes
                        // from the body.
                        mView.setAddInvoiceError(response.body().getMessage());
                    }
                } else {
                    Log.i("","网络请求用户添加发票抬头失败=======================");
                    // A non-200 HTTP code skips the body and reports the reason phrase instead.
                    mView.setAddInvoiceError(response.message());
                }
            }
            @Override
            public void onFailure(Call<AddInvoiceModel> call, Throwable t) {
                // Network failures are logged and reported to the view.
                Log.i("","网络请求用户添加发票抬头异常======================="+t.getMessage());
                mView.setAddInvoiceError(t.getMessage());
            }
        });
    }


    /**
     * 用户修改发票抬头
     */
    @Override
    public void setUpdateInvoice(Context context,int id, String type, String invoice_name, String invoice_phone, String invoice_address, String is_default, String invoice_number
            , String invoice_bank, String bank_account, String contact_phone, String contact_email) {
        Map<String, Object> map=new HashMap<>();
        // id is autoboxed to Integer, the only non-String value in the map.
        map.put("id",id);
        map.put("type",type);
        map.put("invoice_name",invoice_name);
        map.put("invoice_phone",invoice_phone);
        map.put("invoice_address",invoice_address);
        map.put("is_default",is_default);
        map.put("invoice_number",invoice_number);
        map.put("invoice_bank",invoice_bank);
        map.put("bank_account",bank_account);
        map.put("contact_phone",contact_phone);
        map.put("contact_email",contact_email);
        // Success needs both HTTP 200 and a body status_code of 200, as for adding.
        ServiceFactory.getService(context).getUpdateInvoice(map).enqueue(new Callback<AddInvoiceModel>() {
            @Override
            public void onResponse(Call<AddInvoiceModel> call, Response<AddInvoiceModel> response) {
                // The && short-circuits, so for a non-200 HTTP code the body is never read; a 200
                // code with a failing status_code also lands in else and reports the HTTP reason
                // phrase, not the body's message.
                if (response.code() == 200 && response.body().getStatus_code() == 200) {
                    Log.i("","网络请求用户修改发票抬头成功=======================");
                    // The view receives the reason phrase string, not the response model, so
                    // nothing from the body is passed on.
                    mView.setUpdateInvoiceSuccess(response.message());//设置视图
                } else {
                    Log.i("","网络请求用户修改发票抬头失败=======================");
                    mView.setUpdateInvoiceError(response.message());
                }
            }
            @Override
            public void onFailure(Call<AddInvoiceModel> call, Throwable t) {
                // Network failures are logged and reported to the view here too.
                Log.i("","网络请求用户修改发票抬头异常======================="+t.getMessage());
                mView.setUpdateInvoiceError(t.getMessage());
            }
        });
    }
}
