/*
 * Callback contract extending IviewBase for resending a verification code and for registering,
 * each with a model-taking success method and a message-taking error method.
 */
package com.raldetec.jrws.presenter;

import com.raldetec.jrws.model.RegisterData;
import com.raldetec.jrws.model.verificationData;

public interface VerificationCodeContract extends IviewBase {
    //重新获取验证码
    void verificationCodeSuccess(verificationData verificationData);

    void verificationCodeError(String msg);
//注册

    void  registerSuccess(RegisterData register);

    void registerError(String msg);

}
