/*
 * Lets the user fine-tune the position offsets and size of a shared copied view before they are
 * saved to the pending A/B test style. onCreate loads x, y, width and height from
 * ABTestViewUpdater.pendingStyle into four tappable labels. Tapping a label opens a numeric
 * InputDialog whose result updates that label and field and resizes the view live. onResume
 * attaches ABTestViewUpdater.copiedView to the root layout and onPause detaches it. Confirm writes
 * the fields back to pendingStyle, reset reloads them from currentStyle, and cancel asks before
 * discarding a size change.
 */
package com.bratador.analysis.abtest;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.bratador.analysis.DeviceInfo;
import com.bratador.analysis.SjkUtils;

/**
 * 
 * function:微调 view 的偏移位置、视图宽高
 */
public class ABTestLocationActivity extends Activity implements View.OnClickListener{

	//父布局
	private RelativeLayout rootLayout;
	//页面title
	private TextView titleView;
	//标题 extra
	private String extraData;
	
	//保存按钮
	private TextView memberButton; 
	//返回按钮
	private TextView confirmButton;
	//复原按钮
	private TextView layoutButton;
	
	/**
	 * Clickable labels showing the four editable values; tapping one sets clickTarget and opens
	 * the edit dialog, and any text change shows the reset button through the shared TextWatcher.
	 */
	private TextView xValueView;
	private TextView yValueView;
	private TextView widthValueView;
	private TextView heightValueView;
	
	//选中 的view
	private View selectView;
	/**
	 * Working copies of the values being edited, loaded from pendingStyle in onCreate and written
	 * back to pendingStyle only when confirm is tapped; width and height are also applied to the
	 * view right away.
	 */
	private float offsetX;
	private float offsetY;
	private float width;
	private float height;
	
	//当前需要修改的相关变量标识
	public enum ClickTarget{
		Click_x,
		Click_y,
		Click_w,
		Click_h
	};
	/**
	 * Records which label opened the dialog, so the shared dialog callback knows which field and
	 * label to update; it must be set before showEditDialog is called.
	 */
	private ClickTarget clickTarget= ClickTarget.Click_x;
	
	
	 /**数值对话框**/
    private void showEditDialog(String title,String value){
        // The dialog is prefilled with the label's current text. On confirm the text is trimmed
        // and parsed; a parse failure is logged and the value falls back to 0, while the label
        // still shows the raw text.
        InputDialog dialog = new InputDialog(this, R.style.net_admin_choice_dialog_style,value, new InputDialog.OnConfirmListener() {
            @Override
            public void onConfirm(Dialog dialog, boolean positive, String result) {
                if(positive){
                	float fResult = 0;
                	try{
    					String temp = result.trim();
    					fResult = Float.valueOf(temp);
                	}
                	catch(Exception e){
                    	SjkUtils.logException(ABTestLocationActivity.class, e);
                    }
                	
                	// clickTarget picks the single field to update, e.g. Click_w stores the number
                	// in width only.
                	switch(clickTarget){
                	case Click_x:
                		xValueView.setText(result);
                		offsetX = fResult;
                		break;
                	case Click_y:
                		yValueView.setText(result);
                		offsetY = fResult;
                		break;
                	case Click_w:
                		widthValueView.setText(result);
                		width = fResult;
                		break;
                	case Click_h:
                		heightValueView.setText(result);
                		height = fResult;
                		break;
                	}
                	
                    SjkUtils.logDebug(ABTestLocationActivity.class, offsetX+""+offsetY+"    mWidth = "+width+"    mHeight = "+height);
                	// Width and height are reapplied whichever field changed; the offsets are only
                	// kept for saving and are not applied to the view here.
                	ViewGroup.LayoutParams params= selectView.getLayoutParams();
                	params.width = DeviceInfo.dpToPx(width);
                	params.height = DeviceInfo.dpToPx(height);
                	selectView.setLayoutParams(params);
                }
            }
        });
        dialog.setInputType(InputType.TYPE_CLASS_NUMBER).setTitle("" + title).setMessage("").show();
    }
    
    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.sdk_editor_confirm){
    		//保存设置，返回
    		ABTestViewUpdater.pendingStyle.setX(offsetX);
    		ABTestViewUpdater.pendingStyle.setY(offsetY);
    		ABTestViewUpdater.pendingStyle.setWidth((int)width);
    		ABTestViewUpdater.pendingStyle.setHeight((int)height);
    		finish();
    	}
    	else if(v.getId() == R.id.sdk_editor_reset){
    		// Reset takes the view size and all four values from currentStyle rather than
    		// pendingStyle.
    		ViewGroup.LayoutParams params = selectView.getLayoutParams();
			params.width = DeviceInfo.dpToPx(ABTestViewUpdater.currentStyle.getWidth());
			params.height = DeviceInfo.dpToPx(ABTestViewUpdater.currentStyle.getHeight());
			selectView.setLayoutParams(params);
			
			offsetX = ABTestViewUpdater.currentStyle.getX();
    		offsetY = ABTestViewUpdater.currentStyle.getY();
    		width = ABTestViewUpdater.currentStyle.getWidth();
    		height = ABTestViewUpdater.currentStyle.getHeight();
    		xValueView.setText(String.valueOf(offsetX));
    		yValueView.setText(String.valueOf(offsetY));
    		widthValueView.setText(String.valueOf(width));
    		heightValueView.setText(String.valueOf(height));
    		// Hiding comes last because each setText above fires the TextWatcher, which makes the
    		// reset button visible again.
    		layoutButton.setVisibility(View.INVISIBLE);
    	}
    	else if(v.getId() == R.id.sdk_editor_cancel){
    		// A confirmation is asked only when the view's current size, passed through
    		// DeviceInfo.pxToDp, differs from the size in pendingStyle; otherwise the screen just
    		// closes.
    		if(ABTestViewUpdater.pendingStyle.getWidth() != DeviceInfo.pxToDp(selectView.getWidth())
                	|| ABTestViewUpdater.pendingStyle.getHeight() != DeviceInfo.pxToDp(selectView.getHeight())){
    			InputDialog dialog = new InputDialog(ABTestLocationActivity.this, R.style.net_admin_choice_dialog_style,"", new InputDialog.OnConfirmListener() {
                    @Override
                    public void onConfirm(Dialog dialog, boolean positive, String result) {
                        if(positive){
                        	// Confirming the cancel puts the view back to the pendingStyle size
                        	// before finishing, undoing any live resize made through the edit
                        	// dialog.
                        	ViewGroup.LayoutParams params= selectView.getLayoutParams();
                        	params.width = DeviceInfo.dpToPx(ABTestViewUpdater.pendingStyle.getWidth());
                        	params.height= DeviceInfo.dpToPx(ABTestViewUpdater.pendingStyle.getHeight());
                        	selectView.setLayoutParams(params);
                        	finish();
                        }
                    }
                });
                // The keyboard is hidden because this dialog only asks a yes-or-no question.
                dialog.setShowKeyboard(false).setTitle("").setMessage("是否取消本次修改").show();
    			
    		}
    		else
    			finish();
    	}
    	else if(v.getId() == com.bratador.analysis.R.id.sdk_location_x){
    		// Each label sets its target first, then opens the dialog with its own hint and
    		// current text.
    		clickTarget = ClickTarget.Click_x;
    		showEditDialog(getResources().getString(R.string.x_hint),xValueView.getText().toString());
    	}
    	else if(v.getId() == com.bratador.analysis.R.id.sdk_location_y){
    		clickTarget = ClickTarget.Click_y;
    		showEditDialog(getResources().getString(R.string.y_hint),yValueView.getText().toString());
    	}
    	else if(v.getId() == com.bratador.analysis.R.id.sdk_location_width){
    		clickTarget = ClickTarget.Click_w;
    		showEditDialog(getResources().getString(R.string.width_hint),widthValueView.getText().toString());
    	}
    	else if(v.getId() == com.bratador.analysis.R.id.sdk_location_height){
    		clickTarget = ClickTarget.Click_h;
    		showEditDialog(getResources().getString(R.string.height_hint),heightValueView.getText().toString());
    	}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bratador.analysis.R.layout.sdk_activity_abtest_location);

        // The title text comes from the launching Intent; a missing extra leaves it null.
        extraData = this.getIntent().getStringExtra("intent_extra_data");
        
        rootLayout = (RelativeLayout) this.findViewById(R.id.sdk_editor_container);
        titleView = (TextView) this.findViewById(R.id.sdk_editor_title);
        titleView.setText(extraData);
        
        memberButton = (TextView) this.findViewById(R.id.sdk_editor_confirm);
        layoutButton = (TextView) this.findViewById(R.id.sdk_editor_reset);
        confirmButton = (TextView) this.findViewById(R.id.sdk_editor_cancel);
        memberButton.setOnClickListener(this);
        layoutButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        xValueView = (TextView) this.findViewById(com.bratador.analysis.R.id.sdk_location_x);
        yValueView = (TextView) this.findViewById(com.bratador.analysis.R.id.sdk_location_y);
        widthValueView = (TextView) this.findViewById(com.bratador.analysis.R.id.sdk_location_width);
        heightValueView = (TextView) this.findViewById(com.bratador.analysis.R.id.sdk_location_height);
        xValueView.setOnClickListener(this);
        yValueView.setOnClickListener(this);
        widthValueView.setOnClickListener(this);
        heightValueView.setOnClickListener(this);
        
        // One watcher serves all four labels; any text change, by the user or by code, makes the
        // reset button visible.
        TextWatcher watcher = new TextWatcher(){
        	@Override
			public void afterTextChanged(Editable s) {
				
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				layoutButton.setVisibility(View.VISIBLE);
			}
        	
        };
        xValueView.addTextChangedListener(watcher);
        yValueView.addTextChangedListener(watcher);
        widthValueView.addTextChangedListener(watcher);
        heightValueView.addTextChangedListener(watcher);
        
        // Initial values come from pendingStyle, the style being edited, not from currentStyle.
        offsetX = ABTestViewUpdater.pendingStyle.getX();
		offsetY = ABTestViewUpdater.pendingStyle.getY();
		width = ABTestViewUpdater.pendingStyle.getWidth();
		height = ABTestViewUpdater.pendingStyle.getHeight();
		xValueView.setText(String.valueOf(offsetX));
		yValueView.setText(String.valueOf(offsetY));
		widthValueView.setText(String.valueOf(width));
		heightValueView.setText(String.valueOf(height));
		
		// Changes the copied view's existing params object in place so the loaded width and height
		// apply to it.
		ViewGroup.LayoutParams params = ABTestViewUpdater.copiedView.getLayoutParams();
		params.width = DeviceInfo.dpToPx(width);
		params.height = DeviceInfo.dpToPx(height);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
       
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The copied view is detached only if this screen holds it, so another screen can add it;
        // a view that still has a parent cannot be added to a second ViewGroup.
        if(null!=ABTestViewUpdater.copiedView&&ABTestViewUpdater.copiedView.getParent()==rootLayout){
            rootLayout.removeView(ABTestViewUpdater.copiedView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // selectView is refreshed here rather than in onCreate, so it follows whatever view
        // ABTestViewUpdater currently holds; the null-parent check avoids adding a view still
        // attached elsewhere.
        selectView = ABTestViewUpdater.copiedView;
        if(selectView!=null&&selectView.getParent()==null){
        	rootLayout.addView(ABTestViewUpdater.copiedView);
        }
    }
}
