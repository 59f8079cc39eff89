/*
 * View callbacks for password login and WeiXin login: a parsed model on success, and a message or
 * status string on failure.
 */
package com.raldetec.jrws.presenter;

import com.raldetec.jrws.model.LoginModel;
import com.raldetec.jrws.model.WeiXinModel;

public interface LoginContract {

    void loginSuccess(LoginModel ldentityVerificationModel);
    void loginError(String error);
    void weiXinLoginSuccess(WeiXinModel weiXinModel);
    void weiXinLoginError(String code);

}
