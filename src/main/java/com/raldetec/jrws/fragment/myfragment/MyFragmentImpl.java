/*
 * Carries out the "my" screen's five server requests: member list, user info, sign-in, WeChat
 * account binding and app version check. It keeps the Context given at construction and uses it on
 * each call to get the service from ServiceFactory. Every method enqueues an asynchronous Retrofit
 * call, and its callback routes the result to the attached MyFragmentContract view. The same rules
 * apply in every callback: HTTP 200 with body status_code 200 calls the success method with the
 * body, and anything else calls the error method with a message.
 */
package com.raldetec.jrws.fragment.myfragment;

import android.content.Context;
import android.util.Log;

import com.raldetec.jrws.httputil.BasePresenterImpl;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.AppVersionModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.SignInModel;
import com.raldetec.jrws.model.UserInfoModel;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyFragmentImpl extends BasePresenterImpl<MyFragmentContract> implements MyFragmentPresenter {
    /**
     * Held for the lifetime of this presenter and passed to ServiceFactory on every request.
     */
    private Context context;
    public MyFragmentImpl(Context context,MyFragmentContract tiaoContract) {
        this.context = context;
        // Attaches the view at construction, so mView is set before any request method can be
        // called.
        attachView(tiaoContract);
    }
    /**
     * Takes no parameters; the member list arrives later through memberListSuccess or
     * memberListError.
     */
    @Override
    public void getMemberList() {
        ServiceFactory.getService(context).getMemberList().enqueue(new Callback<MemberListModel>() {
            @Override
            public void onResponse(Call<MemberListModel> call, Response<MemberListModel> response) {
                // A 200 HTTP code only means the server answered. The body's status_code decides
                // success, so a status_code of 500 inside a 200 response goes to memberListError
                // with the body's message.
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("","网络请求会员列表成功=======================");
                        mView.memberListSuccess(response.body());
                    }else {
                        Log.i("","网络请求会员列表失败=======================");
                        mView.memberListError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求会员列表失败=======================");
                    mView.memberListError(response.message());
                }
            }
            @Override
            public void onFailure(Call<MemberListModel> call, Throwable t) {
                Log.i("","网络请求会员列表异常=======================");
                mView.memberListError(t.getMessage());
            }
        });
    }

    /**
     * Fetches the current user's details with no parameters and reports through userInfoSuccess or
     * userInfoError.
     */
    @Override
    public void getUserInfo() {
        ServiceFactory.getService(context).getUserInfo().enqueue(new Callback<UserInfoModel>() {
            @Override
            public void onResponse(Call<UserInfoModel> call, Response<UserInfoModel> response) {
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("","网络请求用户信息成功=======================");
                        mView.userInfoSuccess(response.body());
                    }else {
                        Log.i("","网络请求用户信息失败=======================");
                        mView.userInfoError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求用户信息失败=======================");
                    mView.userInfoError(response.message());
                }
            }
            @Override
            public void onFailure(Call<UserInfoModel> call, Throwable t) {
                Log.i("","网络请求用户信息异常=======================" + t.getMessage());
                mView.userInfoError(t.getMessage());
            }
        });
    }

    /**
     * Sends the sign-in request with no parameters. The server's answer, including a refusal
     * carried in status_code, reaches the view through SignInSuccess or SignInError.
     */
    @Override
    public void getSignIn() {
    ServiceFactory.getService(context).getSignIn().enqueue(new Callback<SignInModel>() {
        @Override
        public void onResponse(Call<SignInModel> call, Response<SignInModel> response) {
            if(response.code()==200) {
                        if(response.body().getStatus_code()==200) {
                            Log.i("","网络请求签到成功=======================");
                            mView.SignInSuccess(response.body());
                }else {
                    Log.i("","网络请求签到失败=======================");
                    mView.SignInError(response.body().getMessage());
                }
            }else {
                Log.i("","网络请求签到失败=======================");
                        mView.SignInError(response.message());
            }
        }

        @Override
        public void onFailure(Call<SignInModel> call, Throwable t) {
            Log.i("","网络请求签到异常=======================" + t.getMessage());
            mView.SignInError(t.getMessage());
        }
    });
    }

    /**
     * Binds a WeChat account by sending the seven given profile values in one map, keyed by the
     * names the server expects. Each value is put in as given, including nulls.
     */
    @Override
    public void getBindWx(String open_id, String union_id, String nickname, String headimgurl, String city, String province, String country) {
        Map<String, Object> map = new HashMap<>();
        map.put("open_id", open_id);
        map.put("union_id", union_id);
        map.put("nickname", nickname);
        map.put("headimgurl", headimgurl);
        map.put("city", city);
        map.put("province", province);
        map.put("country", country);
        ServiceFactory.getService(context).getBindWx(map).enqueue(new Callback<BindWxModel>() {
            @Override
            public void onResponse(Call<BindWxModel> call, Response<BindWxModel> response) {
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.i("","网络请求绑定微信成功=======================");
                        mView.BindWxSuccess(response.body());
                    }else {
                        Log.i("","网络请求绑定微信失败=======================");
                        mView.BindWxError(response.body().getMessage());
                    }
                }else {
                    Log.i("","网络请求绑定微信失败=======================");
                    mView.BindWxError(response.message());
                }
            }

            @Override
            public void onFailure(Call<BindWxModel> call, Throwable t) {
                Log.i("","网络请求绑定微信异常=======================" + t.getMessage());
                mView.BindWxError(t.getMessage());
            }
        });
    }

    /**
     * Checks for an app update for the given type. Its callbacks log at error level, and the
     * failure logs append the message text.
     */
    @Override
    public void appVersion(String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        ServiceFactory.getService(context).getAppVersion(map).enqueue(new Callback<AppVersionModel>() {
            @Override
            public void onResponse(Call<AppVersionModel> call, Response<AppVersionModel> response) {
                if(response.code()==200) {
                    if(response.body().getStatus_code()==200) {
                        Log.e("appVersion","网络请求检查APP是否更新成功=======================" );
                        mView.appVersionSuccess(response.body());
                    }else {
                        Log.e("appVersion","网络请求检查APP是否更新失败=======================" + response.body().getMessage());
                        mView.appVersionError(response.body().getMessage());
                    }
                }else {
                    Log.e("appVersion","网络请求检查APP是否更新失败=======================" + response.message());
                        mView.appVersionError(response.message());
                }
            }
            @Override
            public void onFailure(Call<AppVersionModel> call, Throwable t) {
                Log.e("appVersion","网络请求检查APP是否更新异常=======================" + t.getMessage());
                mView.appVersionError(t.getMessage());
            }
        });
    }
}
