/*
 * Login screen fragment that signs in with a stored or typed account and password, or starts a
 * WeChat authorization request. initView registers with the WeChat API, fills the fields from
 * saved preferences, and wires the click and checkbox listeners. Password login is blocked until
 * isCheckedIndex holds "true", which only the agree button of the privacy dialog shown by show()
 * sets. On the second and later calls to onResume, a WeChat profile saved in the "userInfo"
 * preferences is read, copied into app preferences and sent to presenter.getWeixinLogin. LoginImpl
 * then reports back through the LoginContract success and error callbacks, which save the session
 * and open HomeActivity.
 */
package com.raldetec.jrws.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.LoginPrivacyAgreementWebViewActivity;
import com.raldetec.jrws.activity.forgetPwd.ForgetPwdActivity;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.LoginModel;
import com.raldetec.jrws.model.WeiXinModel;
import com.raldetec.jrws.presenter.LoginContract;
import com.raldetec.jrws.presenter.LoginImpl;
import com.raldetec.jrws.presenter.LoginPresenter;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginFragment extends BaseOtherFragment implements LoginContract, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.lin_forget_pwd)
    LinearLayout forget_pwd;
    @BindView(R.id.et_user_name)
    EditText user_name;
    @BindView(R.id.et_user_pwd)
    EditText user_pwd;
    @BindView(R.id.lin_login)
    LinearLayout login;
    private LoginPresenter presenter;
    @BindView(R.id.lin_weixin)
    LinearLayout lin_weixin;
    @BindView(R.id.cb_fax)
    CheckBox cb_fax;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;
    private Dialog dialog;
    private View inflate;

    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Created in regToWx during initView; onClick uses it to check that WeChat is installed and to
     * send the auth request.
     */
    private IWXAPI api;

    //微信返回的数据
    private String openid = "";
    private String nickname = "";
    private String headimgurl = "";
    private String sex = "";
    private String city = "";
    private String province = "";
    private String country = "";
    private String unionid = "";
    /**
     * Counts onResume calls: 0 means the first resume has not happened yet, and once it reaches 1
     * it never changes.
     */
    private int index=0;

    /**
     * Consent state for the privacy terms: "" means the box was never answered, "false" means it
     * was unchecked, and "true" is set only by the dialog's agree button.
     */
    private String isCheckedIndex="";
    @Override
    protected int getResourceId() {
        return R.layout.fragment_login;
    }

    @Override
    protected View getResourceView() {
        // Returns null, so the layout comes from getResourceId instead.
        return null;
    }

    @Override
    protected void initView(View view) {
        regToWx();
        // Saved mobile and password fill the form, so a returning user can log in without typing
        // again; both default to "" when nothing is stored.
        String userPhone = (String) SharedPreferencesUtils.get(getContext(), "mobile", "");
        String userPwd = (String) SharedPreferencesUtils.get(getContext(), "pwd", "");
        String s = (String) SharedPreferencesUtils.get(getContext(), "token", "");
        user_name.setText(userPhone);
        user_pwd.setText(userPwd);
        // The presenter must exist before any listener below can fire, because the login branch of
        // onClick and onResume both call it.
        presenter = new LoginImpl(getActivity(), this);
        login.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
        lin_weixin.setOnClickListener(this);
        cb_fax.setOnCheckedChangeListener(this);
        tv_xieyi.setOnClickListener(this);
    }


    @Override
    protected void initAction() {

    }

    @Override
    protected void lazyLoad() {

    }

    public static Fragment newInstance() {
        LoginFragment fragment = new LoginFragment();
        return fragment;
    }

    private void regToWx() {
        api = WXAPIFactory.createWXAPI(getContext(), APP_ID, false);
        api.registerApp(APP_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_forget_pwd:
                Intent forget = new Intent(getContext(), ForgetPwdActivity.class);
                startActivity(forget);
                break;
            case R.id.lin_weixin:
                // Without the WeChat client installed no request is sent; the user only sees a
                // toast.
                if (!api.isWXAppInstalled()) {
                    Toast.makeText(getContext(), "您的设备未安装微信客户端", Toast.LENGTH_SHORT).show();
                } else {
                    // The auth request asks for the snsapi_userinfo scope; this fragment never
                    // reads the reply directly and picks up the saved profile later in onResume.
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = "wechat_sdk_demo_test";
                    api.sendReq(req);
                }
                break;
            case R.id.lin_login:
                // Each check returns early with a toast, so the progress dialog is shown only
                // after the account, the password and the consent flag have all passed.
                if (TextUtils.isEmpty(user_name.getText().toString().trim())) {
                    ToastUtil.showLong("请输入账号");
                    return;
                }
                if (TextUtils.isEmpty(user_pwd.getText().toString().trim())) {
                    ToastUtil.showLong("请输入密码");
                    return;
                }
                // Both "" and "false" block login, so a user who has never ticked the box and one
                // who unticked it get the same message.
                if(TextUtils.isEmpty(isCheckedIndex)){
                    ToastUtil.showLong("请勾选并仔细阅读今日网事注册协议和隐私政策");
                    return;
                }
                if("false".equals(isCheckedIndex)){
                    ToastUtil.showLong("请勾选并仔细阅读今日网事注册协议和隐私政策");
                    return;
                }
                String phone = user_name.getText().toString().trim();
                String pwd = user_pwd.getText().toString().trim();
                // The progress dialog is shown before the request; loginSuccess and loginError
                // both cancel it.
                NetProgressBar.showProgressDialog(getContext());
                presenter.getLogin(phone, pwd);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(getContext(), LoginPrivacyAgreementWebViewActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }


    @Override
    public void loginSuccess(LoginModel model) {
        NetProgressBar.cancelProgressDialog();
        // Credentials are saved only when the reply has data, but HomeActivity is opened in either
        // case.
        if (model.getData() != null) {
            SharedPreferencesUtils.put(getContext(), "token", model.getData().getToken());
            SharedPreferencesUtils.put(getContext(), "mobile", model.getData().getMobile());
            // The saved password is the trimmed text from the field, which initView puts back into
            // the form next time.
            SharedPreferencesUtils.put(getContext(), "pwd", user_pwd.getText().toString().trim());
            SharedPreferencesUtils.put(getContext(), "isCheckedIndex", isCheckedIndex);
        }
        Intent login = new Intent(getContext(), HomeActivity.class);
        startActivity(login);
        // Finishing the host activity removes the login screen from the back stack once
        // HomeActivity is open.
        getActivity().finish();
    }

    @Override
    public void weiXinLoginSuccess(WeiXinModel model) {
        // Unlike password login, this path reads getData() with no null check and also stores the
        // user's name.
        SharedPreferencesUtils.put(getContext(), "token", model.getData().getToken());
        SharedPreferencesUtils.put(getContext(), "name", model.getData().getName());
        SharedPreferencesUtils.put(getContext(), "mobile", model.getData().getMobile());
        SharedPreferencesUtils.put(getContext(), "pwd", user_pwd.getText().toString().trim());
        Intent weiXinLogin = new Intent(getContext(), HomeActivity.class);
        startActivity(weiXinLogin);
        getActivity().finish();
    }

    @Override
    public void loginError(String msg) {
        NetProgressBar.cancelProgressDialog();
        ToastUtil.showLong(msg);
    }

    @Override
    public void weiXinLoginError(String msg) {
        // The presenter's error string "205" gets its own message about an unbound WeChat account;
        // any other string gets a generic WeChat failure toast.
        if("205".equals(msg)){
            ToastUtil.showLong("未绑定微信账号!");
        }else{
            ToastUtil.showLong("微信登录失败");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume comes from the fragment first appearing, so it only advances index; a
        // later resume means the user has come back to this screen, for example after WeChat
        // authorization.
        if(index==0){
            index=index+1;
            return;
        }else if(index==1){
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            String responseInfo = sharedPreferences.getString("responseInfo", "");
            // An empty or missing responseInfo skips the whole step, so ordinary resumes with no
            // pending profile do nothing.
            if (!responseInfo.isEmpty()) {
                try {
                    JSONObject jsonObject = new JSONObject(responseInfo);
                    openid = jsonObject.getString("openid");
                    nickname = jsonObject.getString("nickname");
                    headimgurl = jsonObject.getString("headimgurl");
                    city = jsonObject.getString("city");
                    province = jsonObject.getString("province");
                    country = jsonObject.getString("country");
                    unionid = jsonObject.getString("unionid");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                Log.e("openid", "openid==================" + openid);
                Log.e("nickname", "nickname==================" + nickname);
                Log.e("headimgurl", "headimgurl==================" + headimgurl);
                Log.e("city", "city==================" + city);
                Log.e("province", "==================" + province);
                Log.e("country", "==================" + country);
                Log.e("unionid", "==================" + unionid);
                // The "userInfo" store is cleared before logging in, so the same profile is not
                // sent again on the next resume.
                SharedPreferences.Editor edit = getActivity().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();
                edit.clear();
                edit.commit();
                SharedPreferencesUtils.put(getContext(), "openid", openid);
                SharedPreferencesUtils.put(getContext(), "nickname", nickname);
                SharedPreferencesUtils.put(getContext(), "headimgurl", headimgurl);
                SharedPreferencesUtils.put(getContext(), "city", city);
                SharedPreferencesUtils.put(getContext(), "province", province);
                SharedPreferencesUtils.put(getContext(), "country", country);
                SharedPreferencesUtils.put(getContext(), "unionid", unionid);
                // The WeChat login uses only openid; the other fields are just saved to
                // preferences.
                presenter.getWeixinLogin(openid);
            }
        }


    }



    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticking the box does not grant consent by itself: it opens the dialog, and only the
        // agree button there sets "true".
        if(isChecked){
            show();
        }else{
            isCheckedIndex="false";
        }
    }

    /**
     * Builds the consent sheet each time it is shown. The link opens the agreement page, disagree
     * finishes the whole activity, and agree records consent and closes the sheet.
     */
    public void show() {
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.privacy_item, null);
        TextView tv_privacy = inflate.findViewById(R.id.tv_privacy);
        LinearLayout lin_disagree = inflate.findViewById(R.id.lin_disagree);
        LinearLayout lin_agree = inflate.findViewById(R.id.lin_agree);
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginPrivacyAgreementWebViewActivity.class);
                startActivity(intent);
            }
        });
        lin_disagree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        lin_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isCheckedIndex="true";
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // With bottom gravity and a width of -1 (MATCH_PARENT), the sheet spans the screen and
        // sits 20 pixels above the bottom edge because of lp.y.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = -1;
        lp.y=20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
}
