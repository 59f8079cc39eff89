/*
 * Defines the password-reset contract. getForgetPwd reports back through forgetPwdSuccess or
 * forgetPwdError, and getVerificationCode reports back through verificationCodeSuccess or
 * verificationCodeError.
 */
package com.raldetec.jrws.activity.forgetPwd;

import android.content.Context;

import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.verificationData;

public interface ForgetPwdContract {
    interface View extends BaseContract.BaseView {
        public void forgetPwdSuccess(ForgetPwdModel model);
        public void forgetPwdError(String msg);
        public void verificationCodeSuccess(verificationData message);
        public void verificationCodeError(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        public void getForgetPwd(String mobile,String code,String password,Context context);
        /**
         * type is passed through to the server unchanged; the reset screen sends 2.
         */
        public void getVerificationCode(String mobile, int type, Context context);
    }
}
