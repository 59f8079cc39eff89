/*
 * Callbacks for the "my" screen: each request MyFragmentImpl makes has a success method that
 * receives the parsed model and an error method that receives a message text.
 */
package com.raldetec.jrws.fragment.myfragment;

import com.raldetec.jrws.model.AppVersionModel;
import com.raldetec.jrws.model.BindWxModel;
import com.raldetec.jrws.model.SignInModel;
import com.raldetec.jrws.model.UserInfoModel;

/**
 * The error methods get the body's message, the HTTP reason phrase, or the throwable's message,
 * depending on how the request failed.
 */
public interface MyFragmentContract {
    void memberListSuccess(MemberListModel memberListModel);
    void memberListError(String message);
    void userInfoSuccess(UserInfoModel userInfoModel);
    void userInfoError(String message);
    void SignInSuccess(SignInModel signInModel);
    void SignInError(String message);
    void BindWxSuccess(BindWxModel bindWxModel);
    void BindWxError(String message);
    void appVersionSuccess(AppVersionModel appVersionModel);
    void appVersionError(String message);
}
