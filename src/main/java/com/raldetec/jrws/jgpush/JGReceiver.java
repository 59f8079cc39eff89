/*
 * Handles JPush broadcast intents by their action. A registration broadcast saves the JPush
 * registration ID through SharedPreferencesUtils. Custom messages and received notifications are
 * only logged. An opened notification is logged and also shown as a long toast, and any other
 * action is logged as unhandled.
 */
package com.raldetec.jrws.jgpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.raldetec.jrws.utils.SharedPreferencesUtils;
import com.raldetec.jrws.utils.ToastUtil;

public class JGReceiver extends BroadcastReceiver {
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();

        // The literal sits on the left of each equals call, so a null action matches no branch and
        // ends in the unhandled-intent log.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) { //用户注册成功，获取极光推送id的广播
            Log.d(TAG, "JPush 用户注册成功");
            // The ID is read from the extras under the JPush registration key and saved before it
            // is logged.
            String jPush_ID = bundle.getString("cn.jpush.android.REGISTRATION_ID");//得到用户的极光推送id
            SharedPreferencesUtils.saveRegistrationId(jPush_ID);
            Log.e("jPush_ID", "用户注册极光推送成功获取到的jPush_ID=================" + jPush_ID);//得到极光推送用户的jPush_ID

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {//接受到推送下来的自定义消息。
            Log.d(TAG, "接受到推送下来的自定义消息");

        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {//接受到推送下来的通知
            Log.d(TAG, "接受到推送下来的通知");

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            Log.d(TAG, "用户点击打开了通知");

            ToastUtil.showLong("用户点击打开了通知");

        } else {
            Log.d(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
