/*
 * Service that keeps the temporary floating window alive while it runs. onCreate registers the
 * service as FloatWindowManager's listener, registers the close-system-dialogs and login
 * receivers, and creates the float view. The listener callbacks show or hide that view through
 * AbTestFloatWindow. onDestroy undoes these steps: it removes the view, clears the listener and
 * unregisters both receivers. onBind returns null, so binding clients receive no binder.
 */
package com.bratador.analysis;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;

import com.bratador.analysis.floatwindow.CloseSystemDialogsReceiver;
import com.bratador.analysis.floatwindow.FloatWindowListener;
import com.bratador.analysis.floatwindow.FloatWindowManager;
import com.bratador.analysis.floatwindow.LoginFloatReceiver;

/**
 * 临时悬浮窗的服务
 */
public class FloatWindowService extends Service implements FloatWindowListener {

	private LoginFloatReceiver loginReceiver;

	private CloseSystemDialogsReceiver closeDialogsReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	/**
	 * 开启服务
	 */
	@Override
	public void onCreate() {
		super.onCreate();

		// 注册FloatWindowListener
		FloatWindowManager.getInstance().setListener(this);
		// 注册关闭系统对话框广播
		closeDialogsReceiver = new CloseSystemDialogsReceiver();
		IntentFilter closeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		registerReceiver(closeDialogsReceiver, closeFilter);
		// 注册登录悬浮窗广播
		loginReceiver = new LoginFloatReceiver();
		IntentFilter sactionFilter = new IntentFilter();
		sactionFilter.addAction("login_float_receiver");
		// Sent by the app's own login screen only (Android 13 and later ask which).
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(loginReceiver, sactionFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(loginReceiver, sactionFilter);
		}

		// 创建悬浮窗口
		AbTestFloatWindow.createFloatView2(this);
	}

	@Override
	public void hideFloatWindow() {
		AbTestFloatWindow.hideFloatView();
	}

	@Override
	public void showFloatWindow() {
		AbTestFloatWindow.showFloatView();
	}
	
	 @Override
    public void onDestroy(){
        super.onDestroy();
        // 移除悬浮窗和注销广播接收器
        AbTestFloatWindow.removeFloatView();
        // Clearing the listener stops FloatWindowManager from calling show or hide on this
        // destroyed service.
        FloatWindowManager.getInstance().setListener(null);

        // The null checks cover a destroy without a completed onCreate. Each receiver registered
        // in onCreate must be unregistered here, or Android reports it as leaked.
        if (closeDialogsReceiver != null) {
        	unregisterReceiver(closeDialogsReceiver);
        }
        if (loginReceiver != null) {
        	unregisterReceiver(loginReceiver);
        }
    }
}
