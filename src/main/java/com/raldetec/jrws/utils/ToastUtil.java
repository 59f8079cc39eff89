/*
 * Shows toasts through the application context and keeps a single static Toast. Each call cancels
 * the previous toast before showing the new one, so rapid messages replace each other instead of
 * queueing.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.widget.Toast;

import com.raldetec.jrws.MyApplication;

public class ToastUtil extends Toast {

    private static Toast toast;
    public ToastUtil(Context context) {
        super(context);
    }

    public static void showShort(String msg) {
        if(toast != null) { toast.cancel(); }
        toast = makeText(MyApplication.getInstance(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void showLong(String msg) {
        if(toast != null) { toast.cancel(); }
        toast = makeText(MyApplication.getInstance(), msg, Toast.LENGTH_LONG);
        toast.show();
    }

}
