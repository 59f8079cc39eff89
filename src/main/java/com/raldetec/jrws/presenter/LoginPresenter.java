/*
 * Login entry points: by mobile number and password, or by WeiXin open_id.
 */
package com.raldetec.jrws.presenter;

public interface LoginPresenter{

    void getLogin(String mobile,String password);
    void getWeixinLogin(String open_id);
}
