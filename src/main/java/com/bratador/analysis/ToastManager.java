/*
 * Shows short toast messages for the SDK through a lazily created singleton. The two display
 * methods build a standard Toast from SjkAgent.contextRef and log instead of throwing on failure,
 * so they work without init. init separately inflates a custom toast view and prepares window
 * layout parameters modelled on a default Toast's margins and offset.
 */
package com.bratador.analysis;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.raldetec.jrws.R;

public class ToastManager {


    private static ToastManager instance;

    private WindowManager.LayoutParams layoutParams;
    private static WindowManager windowManager;
    private Context context;

    private static View toastView;

    /**
     * Message 100 removes the shared toastView, but only while it is attached to a window, so a
     * repeated or early message does nothing.
     */
    private static class ToastHandler extends Handler {
        public void handleMessage(Message message) {
            super.handleMessage(message);
            int what = message.what;
            if (100 == what && null != toastView && toastView.getParent() != null) {
                windowManager.removeViewImmediate(toastView);
            }

        }
    }

    private ToastManager() {
        new ToastHandler();
    }

    /**
     * Double-checked creation: the lock is taken only while no instance exists yet.
     */
    public static ToastManager getInstance() {
        if (instance == null) {
            synchronized (ToastManager.class) {
                if (instance == null) {
                    instance = new ToastManager();
                }
            }
        }
        return instance;
    }

    /**
     * Resolves resId against SjkAgent's context; a missing resource or context is caught and
     * logged.
     */
    public void showShortToastRes(int resId) {
        try {
            Resources resources = SjkAgent.contextRef.get().getResources();
            String text = resources.getString(resId);
            showShortToast2(text);
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(ToastManager.class, "ToastUtils  sdk showShortToast(int resId) err  = ", e);
        }
    }


    /**
     * A null context is logged and the call returns, leaving earlier state untouched; repeated
     * calls replace the window manager, view and layout parameters.
     */
    public void init(Context context) {
        try {
            if (context == null) {
                SjkUtils.logError(ToastManager.class, "ToastUtils init context is null");
                return;
            }
            this.context = context;
            windowManager = ((WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE));
            toastView = LayoutInflater.from(this.context).inflate(R.layout.sdk_toast, null);
            TextView textView = (TextView) toastView.findViewById(R.id.sdk_toast_text);
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
            layoutParams.format = PixelFormat.TRANSLUCENT;
            layoutParams.windowAnimations = android.R.style.Animation_Toast;
            layoutParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            layoutParams.setTitle("Toast");
            // A throwaway Toast supplies the platform's default margins and vertical offset for
            // the custom layout.
            Toast toast = Toast.makeText(this.context, "", Toast.LENGTH_SHORT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            layoutParams.horizontalMargin = toast.getHorizontalMargin();
            layoutParams.verticalMargin = toast.getVerticalMargin();
            layoutParams.y = toast.getYOffset();
            SjkUtils.logDebug(ToastManager.class, "ToastUtils init success! ");

        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(ToastManager.class, "ToastUtils init err = ", e);
        }
    }

    public void showShortToast2(CharSequence text) {
        try {
            int TOASTDURATION = Toast.LENGTH_SHORT;

            // The default toast's view is reused in a new Toast so setText can still find the
            // message text view inside it.
            Toast toast = Toast.makeText(SjkAgent.contextRef.get(), "", TOASTDURATION);
            View toastView = toast.getView();
            toast = new Toast(SjkAgent.contextRef.get());
            toast.setView(toastView);
            toast.setText(text);
            toast.setDuration(TOASTDURATION);
            toast.show();
        } catch (Exception e) {
            SjkUtils.logExceptionWithMessage(ToastManager.class, "ToastUtils  sdk showShortToast(CharSequence text) err  = ", e);
        }
    }


}
