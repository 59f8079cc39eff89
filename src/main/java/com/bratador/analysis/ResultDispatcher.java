/*
 * Delivers a success or failure result, wrapped in a RecordInfo, to subclass callbacks. Delivery
 * runs on the constructing thread's Looper when it has one, and synchronously on the caller's
 * thread otherwise. succeed puts the page into name, and fail puts at into path and the message
 * into key.
 */
package com.bratador.analysis;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

abstract class ResultDispatcher implements Handler.Callback {
    private Handler handler;

    ResultDispatcher() {
        // A Handler is created only when the constructing thread has a Looper; otherwise results
        // run directly.
        if (Looper.myLooper() != null) {
            handler = new Handler(this);
        }
    }

    public abstract void onSuccess(RecordInfo resultInfo);

    public void succeed(String atPage) {
        RecordInfo resultInfo = new RecordInfo();
        resultInfo.setName(atPage);
        if (handler != null) {
            Message success = handler.obtainMessage(2, resultInfo);
            handler.sendMessage(success);
        } else {
            onSuccess(resultInfo);
        }
    }

    public void fail(String at, String e) {
        RecordInfo resultInfo = new RecordInfo();
        resultInfo.setPath(at);
        resultInfo.setKey(e);
        if (handler != null) {
            Message failure = handler.obtainMessage(1, resultInfo);
            handler.sendMessage(failure);
        } else {
            onFailure(resultInfo);
        }
    }

    public abstract void onFailure(RecordInfo resultInfo);

    @Override
    public boolean handleMessage(Message msg) {
        try {
            switch (msg.what) {
                case 1:// 请求失败
                    onFailure((RecordInfo) msg.obj);
                    break;
                case 2:// 请求成功
                    onSuccess((RecordInfo) msg.obj);
                    break;
            }
        } catch (Exception e) {
            SjkUtils.logException(ResultDispatcher.class, e);
        }
        // Returning true marks the message handled; exceptions from either callback are logged and
        // swallowed.
        return true;
    }
}
