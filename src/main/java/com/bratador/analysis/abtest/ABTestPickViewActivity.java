/*
 * Lets the user pick a text size or font family for the shared copied TextView from a wheel,
 * previewing it live before saving it to the pending A/B test style. onCreate reads the element
 * type from the launching Intent, fills the wheel with sizes or font types, and preselects the
 * index matching pendingStyle. applyWheelIndex applies the item at an index to the view. Confirm
 * stores the view's size or typeface name in pendingStyle, reset returns to the starting index,
 * and cancel asks before restoring the pending value. onResume and onPause attach and detach
 * ABTestViewUpdater.copiedView on the root layout.
 */
package com.bratador.analysis.abtest;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.bratador.analysis.SjkUtils;

/**
 * 
 * function:字体修改界面
 */
public class ABTestPickViewActivity extends Activity implements View.OnClickListener{

	//父布局
	private RelativeLayout rootLayout;
	//页面title
	private TextView titleView;
	//标题 extra
	private String extraData;
	/**
	 * Chooses between size and font editing; read from the Intent extra intent_extra_data_type in
	 * onCreate.
	 */
	private ABTestEditActivity.ElementType editType;
    
    /**
     * Wheel index matching pendingStyle when the screen opened; reset returns to it.
     */
    private int selectedIndex = 0;
	
	//保存按钮
	private TextView applyButton; 
	//返回按钮
	private TextView confirmButton;
	//复原按钮
	TextView resetButton;
	private WheelView wheelView;
	private ListWheelAdapter wheelAdapter;
	
	/**
	 * The shared copied view, cast to TextView in onCreate; changes made to it here are the live
	 * preview.
	 */
	private TextView targetView;

    /**
     * For sizes the item text is parsed as an integer and used as a pixel size, e.g. item "24"
     * gives 24 px.
     */
    final void applyWheelIndex(int index){
		 Object object = wheelAdapter.getItem(index);
		 String value = String.valueOf(object);
		 SjkUtils.logDebug(ABTestPickViewActivity.class, "index = "+index+"    "+value);
		 int fontSize = 0;
		 Typeface tf = null;
		 switch(editType){
		 case TextSize_Type:
			 fontSize = Integer.valueOf(object.toString().trim());
			 targetView.setTextSize(TypedValue.COMPLEX_UNIT_PX,fontSize);
			 break;
		 case TextStyle_Type:
			 // Font indexes 0 to 2 map by position to the three system families; any later item is
			 // cast to Typeface, so it must hold one.
			 switch(index){
			 case 0:
				 tf = Typeface.SANS_SERIF;
				 break;
			 case 1:
				 tf = Typeface.SERIF;
				 break;
			 case 2:
				 tf = Typeface.MONOSPACE;
				 break;
			 default:
				 tf = (Typeface) object;
				 break;
			 }
			 targetView.setTypeface(tf);
			 break;
		 }
	 }
	
    @Override
    public void onClick(View v) {
    	if(v.getId() == R.id.sdk_editor_confirm){
    		//保存设置
    		switch(editType){
    		case TextSize_Type:
    			// getTextSize returns pixels, matching the pixel unit used when applying and
    			// restoring the size.
    			ABTestViewUpdater.pendingStyle.setTextSize(targetView.getTextSize());
    			break;
    		case TextStyle_Type:
    			// The typeface is saved by name through getTypefaceName and turned back into a
    			// Typeface with parseTypeface when cancelling.
    			ABTestViewUpdater.pendingStyle.setTypeface(ABTestViewUpdater.getTypefaceName(targetView.getTypeface()));
    			break;
    		}
    		finish();
    	}
    	else if(v.getId() == R.id.sdk_editor_reset){
    		// Reapplies the starting item and scrolls the wheel back to it.
    		applyWheelIndex(selectedIndex);
    		resetButton.setVisibility(View.INVISIBLE);
    		wheelView.setCurrentItem(selectedIndex);
    	}
    	else if(v.getId() == R.id.sdk_editor_cancel){
    		
    		switch(editType){
    		case TextSize_Type:
    			// A size change is detected by comparing pendingStyle's size with the view's
    			// current pixel size; only then is a confirmation shown, and return keeps the
    			// screen open until the user answers.
    			if(ABTestViewUpdater.pendingStyle.getTextSize() != targetView.getTextSize()){
    				InputDialog dialog = new InputDialog(ABTestPickViewActivity.this, R.style.net_admin_choice_dialog_style,"", new InputDialog.OnConfirmListener() {
	                    @Override
	                    public void onConfirm(Dialog dialog, boolean positive, String result) {
	                        if(positive){
	                        	// Confirming restores the pending size to the view before closing,
	                        	// undoing the live preview.
	                        	targetView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ABTestViewUpdater.pendingStyle.getTextSize());
	                        	finish();
	                        }
	                    }
	                });
	                dialog.setShowKeyboard(false).setTitle("").setMessage("是否取消本次修改").show();
    				return;
    			}
    			break;
    		case TextStyle_Type:
    			// Font changes are compared by name, so two Typeface objects with the same name
    			// count as unchanged.
    			if(!ABTestViewUpdater.pendingStyle.getTypeface().equals(ABTestViewUpdater.getTypefaceName(targetView.getTypeface()))){
    				InputDialog dialog = new InputDialog(ABTestPickViewActivity.this, R.style.net_admin_choice_dialog_style,"", new InputDialog.OnConfirmListener() {
	                    @Override
	                    public void onConfirm(Dialog dialog, boolean positive, String result) {
	                        if(positive){
	                        	targetView.setTypeface(ABTestViewUpdater.parseTypeface(ABTestViewUpdater.pendingStyle.getTypeface()));
	                        	finish();
	                        }
	                    }
	                });
	                dialog.setShowKeyboard(false).setTitle("").setMessage("是否取消本次修改").show();
    				return;
    			}
    			break;
    		default:
    			// An element type outside the two cases returns without closing.
    			return;
    		}
    		finish();
    	}
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bratador.analysis.R.layout.sdk_activity_abtest_pick);

        extraData = this.getIntent().getStringExtra("intent_extra_data");
        // The cast fails if the extra holds another type, and a missing extra leaves editType
        // null.
        editType = (ABTestEditActivity.ElementType) this.getIntent().getSerializableExtra("intent_extra_data_type");
        
        rootLayout = (RelativeLayout) this.findViewById(R.id.sdk_editor_container);
        titleView = (TextView) this.findViewById(R.id.sdk_editor_title);
        titleView.setText(extraData);
        
        applyButton = (TextView) this.findViewById(R.id.sdk_editor_confirm);
        resetButton = (TextView) this.findViewById(R.id.sdk_editor_reset);
        confirmButton = (TextView) this.findViewById(R.id.sdk_editor_cancel);
        applyButton.setOnClickListener(this);
        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        
        wheelView = (WheelView) findViewById(com.bratador.analysis.R.id.sdk_pick_wheel);
        wheelView.setVisibility(View.VISIBLE);
        wheelView.setGravity(Gravity.CENTER);
        wheelView.setLabel("");
        wheelView.setCyclic(false);
        wheelView.setCenterLabel(Boolean.valueOf(false));
        // The listener keeps a reference to this activity so it can reach its members.
        wheelView.setOnItemSelectedListener(new PickListenerImpl(this));
        
        targetView = (TextView) ABTestViewUpdater.copiedView;
        
        switch(editType){
		 case TextSize_Type:
			 // Text size maps to the index one below it, truncated to int, e.g. 16.0 gives index
			 // 15 and 16.7 also gives 15.
			 selectedIndex = (int) (ABTestViewUpdater.pendingStyle.getTextSize()-1);
			 wheelAdapter = new ListWheelAdapter<>(WheelData.sizes(100));
			 break;
		 case TextStyle_Type:
			 Typeface tf = ABTestViewUpdater.parseTypeface(ABTestViewUpdater.pendingStyle.getTypeface());
			 // Identity comparison works because the three system typefaces are shared constants;
			 // any other typeface falls back to index 0.
			 if(tf == Typeface.SANS_SERIF){
				 selectedIndex = 0;
			 }
			 else if(tf==Typeface.SERIF){
				 selectedIndex = 1;
			 }
			 else if(tf==Typeface.MONOSPACE){
				 selectedIndex = 2;
			 }
			 else{
				 selectedIndex = 0;
			 }
			 wheelAdapter = new ListWheelAdapter<>(WheelData.fontTypes());
			 break;
		 }
        // wheelAdapter stays null for other element types, leaving the wheel empty; the range
        // check skips preselection when the index falls outside the list, e.g. size 0 gives -1.
        if(null!=wheelAdapter){
	        wheelView.setAdapter(wheelAdapter);
	    	if(selectedIndex>=0&&selectedIndex<wheelAdapter.getItemsCount()){
	    		wheelView.setCurrentItem(selectedIndex);
	    	}
        }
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
        // Detaches the copied view only if this screen holds it, so another screen can add it; a
        // view with a parent cannot be added to a second ViewGroup.
        if(null!=ABTestViewUpdater.copiedView&&ABTestViewUpdater.copiedView.getParent()==rootLayout){
            rootLayout.removeView(ABTestViewUpdater.copiedView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-adds the shared view on return; the null-parent check avoids adding it while it is
        // still attached elsewhere.
        if(ABTestViewUpdater.copiedView!=null&&ABTestViewUpdater.copiedView.getParent()==null){
        	rootLayout.addView(ABTestViewUpdater.copiedView);
        }
    }

    /** The wheel's listener: once the wheel rests, the picked item is applied (ScrollEndRunnable). */
    static final class PickListenerImpl implements PickListener {
        final ABTestPickViewActivity outer;

        PickListenerImpl(ABTestPickViewActivity outer) {
            this.outer = outer;
        }
    }
}
