/*
 * Sends profile-related requests through the Retrofit service from ServiceFactory and reports each
 * outcome to the view held in mView. The requests cover avatar upload, single-field profile edits,
 * personal home status, the card and balance lists, address lookup and setBindWx. Every method
 * builds its request from its arguments, enqueues it and returns at once, and the result arrives
 * later in a Callback. Each callback has three outcomes: HTTP 200 with a body status_code of 200
 * goes to the matching success method. HTTP 200 with any other status_code goes to the error
 * method with the body's message. Any other HTTP code, or a transport failure, goes to the error
 * method with response.message() or the Throwable's message.
 */
package com.raldetec.jrws.presenter;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.base.BasePresenter;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.BalanceModel;
import com.raldetec.jrws.model.BalancesModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.MyAddressModel;
import com.raldetec.jrws.model.PersonalHomeModel;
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

/**
 * The only state the methods share is the view reference mView inherited from BasePresenter. Calls
 * can therefore overlap, and each callback reports on its own, in whatever order the responses
 * return.
 */
public class UpdateUserMaterialPresenter extends BasePresenter<UpdateUserMaterialContract.View> implements UpdateUserMaterialContract.Presenter {
    /**
     * Uploads the file at path as a one-part multipart form. The part is named image, carries the
     * file's own name and is labelled image/jpg whatever the file's real format is. For example,
     * path "/sdcard/a.png" gives part image with filename a.png. The File is only wrapped here,
     * and OkHttp reads it when the request is written, so the file must still exist at that point.
     */
    @Override
    public void setUpdateUserIcon(final Context context, String path) {
        Map<String, String> mmap = new HashMap<String, String>();
        mmap.put("path", path);
        File file = new File(path);
        RequestBody requestBodyFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            // setType(FORM) gives the whole body the multipart/form-data content type with a
            // generated boundary.
            RequestBody requestBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("image", file.getName(), requestBodyFile)
                    .build();

        // enqueue returns immediately, and under Retrofit's default Android executor the callback
        // later runs on the main thread, where the view methods are called.
        ServiceFactory.getService(context).getUpdateUserIcon(requestBody).enqueue(new Callback<UpdateUserMaterialModel>() {
            @Override
            public void onResponse(Call<UpdateUserMaterialModel> call, Response<UpdateUserMaterialModel> response) {
                // Only HTTP 200 exactly counts here, so a 201 or 204 falls to the else branch and
                // is reported with the HTTP reason phrase.
                if (response.code() == 200) {
                    // The server's own status_code is checked separately. For example, HTTP 200
                    // carrying status_code 422 is reported as an error with the body's message,
                    // not as a success.
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求修改用户头像成功=======================" + response.body().getData().toString());
                        mView.setUpdateUserIconSuccess(response.body());
                    } else {
                        Log.i("", "网络请求修改用户头像失败=======================");
                        mView.setUpdateUserIconError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求修改用户头像失败=======================");
                    // response.message() is the HTTP reason phrase, for example "Not Found" for a
                    // 404, not a message taken from the body.
                    mView.setUpdateUserIconError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdateUserMaterialModel> call, Throwable t) {
                // onFailure covers the case where no response arrived, such as no network or a
                // timeout. The Throwable's message can be null, and that null is passed to the
                // view as is.
                Log.i("", "网络请求修改用户头像异常=======================");
                mView.setUpdateUserIconError(t.getMessage());
            }
        });
    }

    /**
     * Sends one field edit as a one-entry map keyed by the caller's key, so key "nickname" with
     * value "abc" gives {nickname=abc}. Changing several fields takes one call per field, each
     * with its own callback. The service interface decides how the map is encoded.
     */
    @Override
    public void setUpdateUserMaterial(final Context context, String key, String value) {
        Map<String, Object> mmap = new HashMap<>();
        mmap.put(key, value);
        ServiceFactory.getService(context).getUpdateUserMaterial(mmap).enqueue(new Callback<UpdateUserMaterialModel>() {
            @Override
            public void onResponse(Call<UpdateUserMaterialModel> call, Response<UpdateUserMaterialModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求修改用户昵称成功=======================");
                        mView.setUpdateUserMaterialSuccess(response.body());
                    } else {
                        Log.i("", "网络请求修改用户昵称失败=======================");
                        mView.setUpdateUserMaterialError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求修改用户昵称失败=======================");
                    mView.setUpdateUserMaterialError(response.message());
                }
            }

            @Override
            public void onFailure(Call<UpdateUserMaterialModel> call, Throwable t) {
                Log.i("", "网络请求修改用户昵称异常=======================");
                mView.setUpdateUserMaterialError(t.getMessage());
            }
        });
    }

    /**
     * Needs nothing beyond the context. On success, the PersonalHomeModel body goes to the view
     * unchanged.
     */
    @Override
    public void setPersonalHome(final Context context) {
        ServiceFactory.getService(context).getPersonalHome().enqueue(new Callback<PersonalHomeModel>() {
            @Override
            public void onResponse(Call<PersonalHomeModel> call, Response<PersonalHomeModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求个人认证状态成功=======================");
                        mView.setPersonalHomeSuccess(response.body());
                    } else {
                        Log.i("", "网络请求个人认证状态失败=======================");
                        mView.setPersonalHomeError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求个人认证状态失败=======================");
                    mView.setPersonalHomeError(response.message());
                }
            }

            @Override
            public void onFailure(Call<PersonalHomeModel> call, Throwable t) {
                Log.i("", "网络请求个人认证状态异常=======================" + t.getMessage());
                mView.setPersonalHomeError(t.getMessage());
            }
        });
    }

    /**
     * The request made is getSelectBankCardList, and its BalanceModel body goes to
     * setBalanceSuccess.
     */
    @Override
    public void setBalance(final Context context) {
        ServiceFactory.getService(context).getSelectBankCardList().enqueue(new Callback<BalanceModel>() {
            @Override
            public void onResponse(Call<BalanceModel> call, Response<BalanceModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求银行卡列表成功=======================");
                        mView.setBalanceSuccess(response.body());
                    } else {
                        Log.i("", "网络请求银行卡列表失败=======================");
                        mView.setBalanceError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求银行卡列表失败=======================");
                    mView.setBalanceError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BalanceModel> call, Throwable t) {
                Log.i("", "网络请求银行卡列表异常=======================" + t.getMessage());
                mView.setBalanceError(t.getMessage());
            }
        });
    }

    /**
     * Sends type as the single map entry "type", passed as given with no check on its value.
     */
    @Override
    public void setBalances(Context context, String type) {
        Map<String,Object> map = new HashMap<String, Object>();
        map.put("type",type);
        ServiceFactory.getService(context).getBalanceList(map).enqueue(new Callback<BalancesModel>() {
            @Override
            public void onResponse(Call<BalancesModel> call, Response<BalancesModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求余额列表成功=======================");
                        mView.setBalancesSuccess(response.body());
                    } else {
                        Log.i("", "网络请求余额列表失败=======================");
                        mView.setBalancesError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求余额列表失败=======================");
                    mView.setBalancesError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BalancesModel> call, Throwable t) {
                Log.i("", "网络请求余额列表异常=======================" + t.getMessage());
                mView.setBalancesError(t.getMessage());
            }
        });
    }

    /**
     * Needs only the context. On success, the MyAddressModel body is handed to
     * setInquireAddressSuccess unchanged.
     */
    @Override
    public void setInquireAddress(Context context) {
        ServiceFactory.getService(context).getInquireAddress().enqueue(new Callback<MyAddressModel>() {
            @Override
            public void onResponse(Call<MyAddressModel> call, Response<MyAddressModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求查询收货地址成功=======================");
                        mView.setInquireAddressSuccess(response.body());
                    } else {
                        Log.i("", "网络请求查询收货地址失败=======================");
                        mView.setInquireAddressError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求查询收货地址失败=======================");
                    mView.setInquireAddressError(response.message());
                }
            }

            @Override
            public void onFailure(Call<MyAddressModel> call, Throwable t) {
                Log.i("", "网络请求查询收货地址异常=======================" + t.getMessage());
                mView.setInquireAddressError(t.getMessage());
            }
        });
    }

    /**
     * Puts all seven arguments into the map under fixed keys. HashMap accepts null values, so a
     * null argument is stored as null, and how it is then sent depends on the service interface.
     */
    @Override
    public void setBindWx(Context context, String open_id, String union_id, String nickname, String headimgurl, String city, String province, String country) {
        Map<String,Object>map = new HashMap<>();
        map.put("open_id",open_id);
        map.put("union_id",union_id);
        map.put("nickname",nickname);
        map.put("headimgurl",headimgurl);
        map.put("city",city);
        map.put("province",province);
        map.put("country",country);
        ServiceFactory.getService(context).getBindWx(map).enqueue(new Callback<BindWxModel>() {
            @Override
            public void onResponse(Call<BindWxModel> call, Response<BindWxModel> response) {
                if (response.code() == 200) {
                    if (response.body().getStatus_code() == 200) {
                        Log.i("", "网络请求绑定微信成功=======================");
                        mView.setBindWxSuccess(response.body());
                    } else {
                        Log.i("", "网络请求绑定微信失败=======================");
                        mView.setBindWxError(response.body().getMessage());
                    }
                } else {
                    Log.i("", "网络请求绑定微信失败=======================");
                    mView.setBindWxError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BindWxModel> call, Throwable t) {
                Log.i("", "网络请求绑定微信异常=======================" + t.getMessage());
                mView.setBindWxError(t.getMessage());
            }
        });
    }
}
