/*
 * Shows a dialog with an optional title, message and text field and reports the result to an
 * OnConfirmListener. The fluent setters must run before the dialog is first shown, since onCreate
 * reads them once to build the views. Either button passes the current text to the listener, hides
 * the soft keyboard when the field was shown, and dismisses the dialog.
 */
package com.bratador.analysis.abtest;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.raldetec.jrws.R;

public class InputDialog extends Dialog implements View.OnClickListener {
	public InputDialog(Context context, int theme,
			String defaultText,
			OnConfirmListener listener) {
		super(context,theme);
		this.defaultText = defaultText;
		this.listener = listener;
	}

	/**
	 * When false, the input field is hidden and no keyboard is shown or hidden.
	 */
	private boolean showKeyboard = true;
	private int inputType = InputType.TYPE_CLASS_TEXT;
	private OnConfirmListener listener;
	private String defaultText;//默认的输入内容
	private TextView titleView;
	private EditText inputView;
	private TextView messageView;
	private String title;
	private String message;
	
	/**
	 * Setters return the dialog so calls can be chained before show().
	 */
	public InputDialog setInputType(int inputType) {
		this.inputType = inputType;
		return this;
	}

	public InputDialog setMessage(String message) {
		this.message = message;
		return this;
	}

	public InputDialog setShowKeyboard(boolean showKeyboard) {
		this.showKeyboard = showKeyboard;
		return this;
	}

	public InputDialog setTitle(String title) {
		this.title = title;
		return this;
	}
	
	@Override
	public void onClick(View v) {
		// The text is read before the listener runs, so it is what the field held when the button
		// was pressed.
		String inputString = inputView.getText().toString();
		// Cancel passes false and confirm passes true as the listener's second argument.
		if(v.getId()==R.id.sdk_dialog_cancel){
			if(listener != null){
				listener.onConfirm(this, false, inputString);
			}
		}else if(v.getId()==R.id.sdk_dialog_confirm){
			if(listener != null){
				listener.onConfirm(this, true, inputString);
			}
		}
		if(showKeyboard){
			InputMethodManager ims = (InputMethodManager)inputView
					.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

			ims.hideSoftInputFromWindow(inputView.getWindowToken(), 0);

		}
		dismiss();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.bratador.analysis.R.layout.sdk_dialog_input);
		titleView = (TextView) findViewById(R.id.sdk_dialog_title);
		messageView = (TextView) findViewById(R.id.sdk_dialog_message);
		findViewById(R.id.sdk_dialog_confirm).setOnClickListener(this);
		findViewById(R.id.sdk_dialog_cancel).setOnClickListener(this);
		inputView = (EditText) findViewById(R.id.sdk_dialog_input_text);
		if(showKeyboard){
			inputView.setVisibility(View.VISIBLE);
			inputView.setInputType(inputType);
			inputView.setText(defaultText);
		}else{
			inputView.setVisibility(View.GONE);
		}
		// TextUtils.isEmpty treats null and "" alike, so an unset title or message hides its view.
		if(TextUtils.isEmpty(title)){
			titleView.setVisibility(View.GONE);
		}else{
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}
		if(TextUtils.isEmpty(message)){
			messageView.setVisibility(View.GONE);
		}else{
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		if(showKeyboard){
			// A background thread sleeps 100 ms, then posts back to the input view so that
			// focusing and the keyboard request run on the view's UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(100);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					inputView.post(new Runnable() {
						@Override
						public void run() {
							inputView.setInputType(inputType);
							inputView.setFocusable(true);
							inputView.setFocusableInTouchMode(true);
							inputView.requestFocus();
							InputMethodManager inputManager = (InputMethodManager)inputView
									.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

							inputManager.showSoftInput(inputView, 0);
						}
					});
				}
			}).start();
		}

	}

	public interface OnConfirmListener {
		/**
		 * isTemp is true for the confirm button and false for cancel; string is the field's text
		 * at that moment.
		 */
		void onConfirm(Dialog dialog, boolean isTemp, String string);
	}
}
