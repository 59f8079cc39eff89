/*
 * Runs a sign-up screen: the user enters a phone number, requests a verification code, fills in
 * password and code, accepts terms through a bottom dialog, then submits. Clicks go to onClick,
 * which validates the fields and hands either the phone number or the full registration data to
 * the presenter. This fragment is passed to the presenter as its VerificationCodeContract, and the
 * callbacks below show toasts or, on success, save login data and move to HomeActivity. The string
 * isCheckedIndex carries the agreement state between the checkbox, the dialog and the submit
 * check. MyCountDownTimer locks the code button for sixty seconds after each request.
 */
package com.raldetec.jrws.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.LoginPrivacyAgreementWebViewActivity;
import com.raldetec.jrws.base.BaseOtherFragment;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.model.RegisterData;
import com.raldetec.jrws.model.verificationData;
import com.raldetec.jrws.presenter.VerificationCodeContract;
import com.raldetec.jrws.presenter.VerificationCodePresenter;
import com.raldetec.jrws.presenter.verificationCodeImpl;
import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

public class RegisteredFragment extends BaseOtherFragment implements VerificationCodeContract, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.et_user_name)
    EditText user_name;
    @BindView(R.id.et_user_pwd)
    EditText user_pwd;
    @BindView(R.id.lin_register)
    LinearLayout lin_register;
    @BindView(R.id.btn_verification)
    Button verification;
    @BindView(R.id.et_user_promote)
    EditText et_user_promote;
    @BindView(R.id.et_user_verification)
    EditText user_verification;
    @BindView(R.id.cb_fax)
    CheckBox cb_fax;
    @BindView(R.id.tv_xieyi)
    TextView tv_xieyi;

    /**
     * Created in initView with this fragment as its callback target, so it is null until the view
     * has been set up.
     */
    private VerificationCodePresenter presenter;
    /**
     * Agreement state kept as text: empty before the checkbox is ever touched, "false" after it is
     * unchecked, and "true" only after the dialog's agree row is tapped; submit accepts only that
     * last state.
     */
    private String isCheckedIndex="";
    private View inflate;
    /**
     * Rebuilt on every show() call; the agree handler dismisses whichever dialog was built last.
     */
    private Dialog dialog;
    /**
     * Set to 1 in onDestroy so that any timer callback still arriving leaves the button alone; 0
     * means the view may be updated.
     */
    private int finish = 0;
    /**
     * At most one timer is kept; a new code request cancels the old one before replacing it.
     */
    private MyCountDownTimer myCountDownTimer;

    @Override
    protected int getResourceId() {
        return R.layout.fragment_registered;
    }

    @Override
    protected View getResourceView() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // The presenter receives the hosting activity and this fragment, whose contract methods
        // get its results.
        presenter = new verificationCodeImpl(getActivity(), this);
        verification.setOnClickListener(this);
        lin_register.setOnClickListener(this);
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
        RegisteredFragment fragment = new RegisteredFragment();
        return fragment;
    }

    @Override
    public void verificationCodeSuccess(verificationData message) {
        ToastUtil.showLong(message.getMessage());

    }

    @Override
    public void verificationCodeError(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void registerSuccess(RegisterData message) {
        ToastUtil.showLong("注册成功");
        // Token, mobile and name come from the server reply, while the password is taken from the
        // trimmed field text.
        SharedPreferencesUtils.put(getContext(),"token",message.getData().getToken());
        SharedPreferencesUtils.put(getContext(),"mobile",message.getData().getMobile());
        SharedPreferencesUtils.put(getContext(),"pwd",user_pwd.getText().toString().trim());
        SharedPreferencesUtils.put(getContext(),"name",message.getData().getName());
        Intent intent = new Intent(getContext(), HomeActivity.class);
        startActivity(intent);
        // Finishing the host activity after starting HomeActivity keeps Back from returning to the
        // sign-up screen.
        getActivity().finish();
    }

    @Override
    public void registerError(String message) {
        ToastUtil.showLong(message);
    }

    @Override
    public void showBaseProgressDialog(String msg) {

    }

    @Override
    public void hideBaseProgressDialog() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_verification:
                // Only emptiness of the trimmed phone number is checked; no format check is made
                // here.
                if (TextUtils.isEmpty(user_name.getText().toString().trim())) {
                    ToastUtil.showLong("请输入手机号码");
                    return;
                }
                //默认当前验证码倒计时为60秒
                if (myCountDownTimer != null) {
                    // Cancelling first stops an earlier countdown from also writing to the button
                    // while the new one runs.
                    myCountDownTimer.cancel();
                }
                // 60000 ms in total with a tick every 1000 ms; the countdown starts before the
                // request is sent, so it runs even when the error callback fires.
                myCountDownTimer = new MyCountDownTimer(60000, 1000);
                myCountDownTimer.start();
                String phone = user_name.getText().toString().trim();
                presenter.getVerificationCode(phone);
                break;
            case R.id.lin_register:
                // Checks run in this order and the first failing one shows its toast and stops:
                // phone, password, code, then agreement.
                if (TextUtils.isEmpty(user_name.getText().toString().trim())) {
                    ToastUtil.showLong("请输入手机号码");
                    return;
                }
                if (TextUtils.isEmpty(user_pwd.getText().toString().trim())) {
                    ToastUtil.showLong("请输入密码");
                    return;
                }
                if (TextUtils.isEmpty(user_verification.getText().toString().trim())) {
                    ToastUtil.showLong("请输入验证码");
                    return;
                }
                // Empty means the checkbox was never touched and "false" means it was unchecked;
                // both block submission, so only the "true" set by the dialog gets through.
                if (TextUtils.isEmpty(isCheckedIndex)) {
                    ToastUtil.showLong("请勾选并仔细阅读晨光资讯注册协议和隐私政策");
                    return;
                }
                if ("false".equals(isCheckedIndex)){
                    ToastUtil.showLong("请勾选并仔细阅读晨光资讯注册协议和隐私政策");
                    return;
                }
                String mobile = user_name.getText().toString().trim();
                String pwd = user_pwd.getText().toString().trim();
                String code = user_verification.getText().toString().trim();
                // The et_user_promote text is sent even when empty, since it is not validated.
                String invite_code = et_user_promote.getText().toString().trim();
                // These values are read from shared preferences with an empty default, so when
                // none were saved earlier the request carries empty strings for them.
                String open_id = (String) SharedPreferencesUtils.get(getContext(),"openid","");
                String nickname = (String) SharedPreferencesUtils.get(getContext(),"nickname","");
                String headimgurl = (String) SharedPreferencesUtils.get(getContext(),"headimgurl","");
                String city = (String) SharedPreferencesUtils.get(getContext(),"city","");
                String province = (String) SharedPreferencesUtils.get(getContext(),"province","");
                String country = (String) SharedPreferencesUtils.get(getContext(),"country","");
                String union_id = (String) SharedPreferencesUtils.get(getContext(),"unionid","");
              String  id = SharedPreferencesUtils.getRegistrationId();
                // All arguments are strings, so the compiler cannot catch a swap; the order here
                // must match getRegister: id, mobile, password, code, invite code, open id, union
                // id, then the profile fields.
                presenter.getRegister(id,mobile, pwd, code, invite_code,open_id,
                        union_id,nickname,headimgurl,city,province,country);
                break;
            case R.id.tv_xieyi:
                Intent intent = new Intent(getContext(), LoginPrivacyAgreementWebViewActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checking the box does not record agreement by itself; it opens the dialog, and only the
        // agree row there sets "true".
        if (isChecked){
            show();
        }else {
          // Unchecking always records refusal, even after an earlier agree.
          isCheckedIndex = "false";
        }
    }

    public void show() {
        // A new dialog and view are built on each check, replacing the previous references.
        dialog = new Dialog(getContext(), R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(getContext()).inflate(R.layout.privacy_item, null);
        TextView tv_privacy = (TextView) inflate.findViewById(R.id.tv_privacy);
        LinearLayout lin_agree = (LinearLayout) inflate.findViewById(R.id.lin_agree);
        tv_privacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LoginPrivacyAgreementWebViewActivity.class);
                startActivity(intent);
            }
        });
        lin_agree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Agreement is recorded before dismissing; closing the dialog any other way leaves
                // isCheckedIndex unchanged while the box stays checked.
                isCheckedIndex ="true";
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        // 设置布局，显示到底部
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        // Bottom gravity plus MATCH_PARENT width gives a full-width sheet, and with bottom gravity
        // lp.y lifts it 20 pixels off the bottom edge.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag makes any timer callback that still arrives skip the destroyed button.
        finish = 1;
        if (myCountDownTimer != null) {
            myCountDownTimer.cancel();
        }
    }

    /**
     * Drives the code button's text and clickability from the countdown, reading finish from the
     * enclosing fragment.
     */
    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            //millisInFuture表示倒计时总时长，countDownInterval表示间隔时间。
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (finish == 0) {
                verification.setClickable(false);
                // Integer division floors the remaining time, so 59400 ms remaining shows as 59;
                // each tick also disables the button again.
                verification.setText(millisUntilFinished / 1000 + "秒");
            }

        }

        @Override
        public void onFinish() {
            if (finish == 0) {
                // When the countdown ends the button shows retry text and accepts clicks again.
                verification.setText("重新获取");
                verification.setClickable(true);
            }

        }
    }
}
