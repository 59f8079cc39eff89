package com.bratador.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bratador.analysis.floatwindow.FloatWindowManager;

/**
 * SjkAgent's delayed work on the main looper. 1 (200 ms after a pause in marking / A/B mode): the
 * app went to the background, so the float bar hides. 2 (after a pause otherwise) and 3 (3 s after
 * init): with no screen shown, or at start, the recorded sessions are uploaded.
 */
class MessageHandler extends Handler {

    MessageHandler(Context context) {
        super(Looper.getMainLooper());
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (SjkConstants.activityCount <= 0) {
                    FloatWindowManager.getInstance().hide();
                }
                break;
            case 2:
                if (SjkConstants.activityCount <= 0) {
                    SjkAgent.sendFtpFiles();
                }
                break;
            case 3:
                SjkAgent.sendFtpFiles();
                break;
        }
    }
}
