/*
 * Resets a forgotten password in two steps: first request an SMS code, then submit the phone
 * number, code and new password. The code button checks that a phone number is filled in, starts a
 * 60-second countdown on itself and asks the presenter for a code with type 2. The submit bar runs
 * Checking, which validates the fields and hands phone, code and new password to the presenter
 * behind a progress dialog. Presenter results come back through the four ForgetPwdContract.View
 * callbacks. The finishs flag, set in onDestroy, keeps countdown callbacks from touching the
 * button after the screen is gone. setDecorView lets the content draw under a transparent status
 * bar.
 */
package com.raldetec.jrws.activity.forgetPwd;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.model.verificationData;
import com.raldetec.jrws.utils.NetProgressBar;
import com.raldetec.jrws.utils.ToastUtil;

public class ForgetPwdActivity extends BaseActivity<ForgetPwdPresenter> implements ForgetPwdContract.View,View.OnClickListener {

    @BindView(R.id.btn_verification)
    Button verification;
    @BindView(R.id.lin_forget_pwd)
    LinearLayout forget_pwd;
    @BindView(R.id.et_user_name)
    EditText user_name;
    @BindView(R.id.et_user_verification)
    EditText user_verification;
    @BindView(R.id.et_user_pwd)
    EditText user_pwd;
    @BindView(R.id.et_user_new_pwd)
    EditText user_new_pwd;
    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    /**
     * 0 while the screen is alive and 1 once onDestroy has run. Both countdown callbacks check it
     * before changing the button.
     */
    private int finishs =0;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void initView() {
        verification.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
        lin_back.setOnClickListener(this);
        setDecorView();

    }

    @Override
    protected ForgetPwdPresenter initPresenter() {
        return new ForgetPwdPresenter();
    }


    @Override
    public void forgetPwdSuccess(ForgetPwdModel model) {
        NetProgressBar.cancelProgressDialog();
        // The toast shows the data string from the server's response body, not a fixed text.
        ToastUtil.showLong(model.getData());
        // MainActivity is started without calling finish, so this screen stays in the task beneath
        // it.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        Log.i("msg","重置密码成功==============================="+model.getMessage());
    }

    @Override
    public void forgetPwdError(String msg) {
        NetProgressBar.cancelProgressDialog();
        // The user always sees a fixed failure text, and the detailed msg only goes to the log.
        ToastUtil.showLong("重置密码失败");
        Log.i("msg","重置密码失败==============================="+msg);
    }

    @Override
    public void verificationCodeSuccess(verificationData message) {
        ToastUtil.showLong(message.getMessage());
    }

    @Override
    public void verificationCodeError(String message) {
        ToastUtil.showLong("获取验证码失败");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.lin_forget_pwd:
                Checking();
                break;
            case R.id.btn_verification:
                if(TextUtils.isEmpty(user_name.getText().toString().trim())){
                    ToastUtil.showLong("请输入手机号码");
                    return;
                }
                // 60000 ms in steps of 1000 ms gives a countdown of about one tick per second. The
                // timer starts before the request is sent, whatever the request's outcome.
                MyCountDownTimer mc = new MyCountDownTimer(60000, 1000);
                mc.start();
                String phone =  user_name.getText().toString().trim();
                mPresenter.getVerificationCode(phone,2,this);
                break;
            case R.id.lin_back:
               finish();
                break;
        }

    }

    /**
     * Each check shows its own message and returns, so only the first problem found is reported
     * and nothing is sent until all checks pass.
     */
    private void Checking() {
        String phone =  user_name.getText().toString().trim();
        String pwd =  user_pwd.getText().toString().trim();
        String newPwd =  user_new_pwd.getText().toString().trim();
        String verification =  user_verification.getText().toString().trim();
        if(TextUtils.isEmpty(phone)){
            ToastUtil.showLong("请填写账号");
            return;
        }
        if(TextUtils.isEmpty(pwd)){
            ToastUtil.showLong("请填写密码");
            return;
        }
        if(TextUtils.isEmpty(newPwd)){
            ToastUtil.showLong("请填写新的密码");
            return;
        }
        if(TextUtils.isEmpty(verification)){
            ToastUtil.showLong("请填写验证码");
            return;
        }
        // The comparison runs on trimmed text, so "abc " and "abc" count as matching. The value
        // that is sent is newPwd.
        if(!pwd.equals(newPwd)){
            ToastUtil.showLong("两次密码不一致，请检查！");
            return;
        }
        NetProgressBar.showProgressDialog(mContext);
        mPresenter.getForgetPwd(phone,verification,newPwd,mContext);
    }


    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button, so taps during the countdown do not start another
            // timer or another request.
            if(finishs==0){
                verification.setClickable(false);
                // Integer division drops the fraction: 59500 ms remaining shows as "59秒".
                verification.setText( millisUntilFinished / 1000+"秒");
            }
        }

        @Override
        public void onFinish() {
            // When the countdown ends, the button text changes back to "get again" and the button
            // becomes tappable.
            if(finishs==0) {
                verification.setText("重新获取");
                verification.setClickable(true);
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is not cancelled, so it keeps running after the screen is destroyed. This flag
        // is what stops its callbacks from updating the released button.
        finishs = 1;
    }

    private void setDecorView() {
        // setStatusBarColor only exists from API 21, so on older devices the window is left as it
        // is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {//android21版本以上
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;//让应用的主体内容占用系统状态栏的空间
            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);//设置状态栏颜色
        }
    }
}
