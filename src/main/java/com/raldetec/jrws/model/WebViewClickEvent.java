package com.raldetec.jrws.model;

import android.content.Context;
import android.webkit.JavascriptInterface;

import com.raldetec.jrws.utils.EventBusUtils;

/**
 * describe:网页js交互. Added to the app's web pages under the name "WebViewClickEvent": the page
 * can read the user's invite code, and can ask the app to reload the user's data (MyFragment
 * subscribes to the WebViewClickEventModel it posts).
 */
public class WebViewClickEvent {
    private Context context;
    private String inviteCode;

    public WebViewClickEvent(Context context, String inviteCode) {
        this.context = context;
        this.inviteCode = inviteCode;
    }

    /**
     * 邀请码
     */
    @JavascriptInterface
    public String getInviteCode() {
        return inviteCode;
    }

    /**
     * 刷新个人信息
     */
    @JavascriptInterface
    public void updateUserInfo() {
        EventBusUtils.post(new WebViewClickEventModel("1"));
    }
}
