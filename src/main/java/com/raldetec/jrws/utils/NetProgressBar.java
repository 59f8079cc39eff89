/*
 * A static holder for one shared loading dialog. showProgressDialog builds and shows an
 * AlertDialog with an animated image only when none is held. cancelProgressDialog drops the
 * reference before dismissing, so the next show builds a fresh dialog. changeProgressDialog and
 * clearDialog act on a separate MaterialDialog reference, and only when it is non-null.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;

public class NetProgressBar {
	private static AlertDialog mDialog;
	private static MaterialDialog sShowDialog;
	private static final String TAG = "NetProgressBar";

	public NetProgressBar() {
	}

	/**
	 * 显示进度条对话框
	 */
	public static void showProgressDialog(Context context) {
		try {
			// Repeat calls while a dialog is held do nothing, so each show must be paired with
			// cancelProgressDialog.
			if (mDialog == null) {
				View mView = View.inflate(context, R.layout.layout_loding_item, null);
				ImageView mImage = (ImageView) mView.findViewById(R.id.img_loading);
				Glide.with(context).load(R.drawable.loading_2).into(mImage);
				AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.MyDialog);
				builder.setView(mView);
				mDialog = builder.create();
				// 用户点击返回时不会关闭对话框
				mDialog.setCancelable(false);
				mDialog.setCanceledOnTouchOutside(false);
				mDialog.show();
			}
		} catch (Exception e) {
			// 界面已经销毁但Dialog仍在显示时会抛出窗口异常，在此捕获
			Log.e("Exception", "========"+e.getMessage());
			e.printStackTrace();
		}
	}

	public static void changeProgressDialog(String msg) {
		if (sShowDialog != null) {
			sShowDialog.setContent(msg);
		}
	}

	/**
	 * 取消进度条对话框的显示
	 */
	public static void cancelProgressDialog() {
		try {
			// The field is cleared before dismissing, so even a failing dismiss leaves the holder
			// empty and a later show can create a new dialog.
			AlertDialog dialog = mDialog;
			mDialog = null;
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void clearDialog() {
		// This reference is cleared only when the dialog was showing.
		if (sShowDialog != null && sShowDialog.isShowing()) {
			sShowDialog.dismiss();
			sShowDialog = null;
		}
	}
	
}
