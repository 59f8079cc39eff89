/*
 * Reacts only to broadcasts whose action equals MessageSendActivity.SENT_SMS_ACTION, showing a
 * short toast when the send result code is 1; other codes pass silently.
 */
package com.raldetec.jrws.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.raldetec.jrws.activity.MessageSendActivity;
import com.raldetec.jrws.utils.ToastUtil;

public class ServiceReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(MessageSendActivity.SENT_SMS_ACTION))
        {
            // Exceptions raised while reading the result code or showing the toast are caught here
            // and not rethrown.
            try {
                // 1: 短信发送的通用失败结果码
                if (getResultCode()==1) {
                    ToastUtil.showShort("短信发送失败 ========");
                }
            }
            catch (Exception e){
                e.getStackTrace();
            }
        }
    }
}
