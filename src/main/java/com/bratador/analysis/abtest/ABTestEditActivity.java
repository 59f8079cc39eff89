/*
 * Main editor panel for the copied view held in ABTestViewUpdater. Its buttons open
 * ABTestColorActivity, ABTestContentActivity, ABTestPickViewActivity or ABTestLocationActivity,
 * each with an ElementType and a title string; the color and content screens write confirmed edits
 * to ABTestViewUpdater.pendingStyle. Save compares pendingStyle with currentStyle field by field,
 * sets pendingStyle's has-flags for the differences, then adds the style to the current
 * ABTestVersion or removes it. onResume attaches the shared view to this screen's container and
 * greys out the text buttons for non-text view types; onPause detaches it so the child screens can
 * show it.
 */
package com.bratador.analysis.abtest;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.bratador.analysis.ABTestConfig;
import com.bratador.analysis.R;
import com.bratador.analysis.SjkUtils;
import com.bratador.analysis.ToastManager;

import java.io.Serializable;
import java.util.HashMap;

public class ABTestEditActivity extends Activity
        implements View.OnClickListener{
    /**
     * Kept as fields so onResume can disable the text-related buttons.
     */
    private Button textColorButton,textButton,textSizeButton,textStyleButton,bgColorButton,layoutButton;

    private RelativeLayout container;


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_edit_back) {
            //back
            finish();
        } else if (v.getId() == R.id.sdk_edit_save) {
            //save
            try {
                // Text fields are compared only for the four text view types; for other types
                // those has-flags keep whatever values they held before.
                switch (ABTestViewUpdater.viewType) {
                    case TextView_TYPE:
                    case Button_TYPE:
                    case CheckedTextView_TYPE:
                    case EditText_TYPE:
                        // Each has-flag is true only when the pending value differs from
                        // currentStyle; e.g. equal text sizes clear hasTextSize. Text is compared
                        // with equals, numbers with ==.
                        if (ABTestViewUpdater.currentStyle.getText().equals(ABTestViewUpdater.pendingStyle.getText())) {
                            ABTestViewUpdater.pendingStyle.setHasText(false);
                        } else {
                            ABTestViewUpdater.pendingStyle.setHasText(true);
                        }
                        if (ABTestViewUpdater.currentStyle.getTextColor() == ABTestViewUpdater.pendingStyle.getTextColor()) {
                            ABTestViewUpdater.pendingStyle.setHasTextColor(false);
                        } else {
                            ABTestViewUpdater.pendingStyle.setHasTextColor(true);
                        }

                        // currentStyle's text and typeface must be non-null because equals is
                        // called on them. Any exception is logged below, and save still finishes
                        // without storing anything.
                        if (ABTestViewUpdater.currentStyle.getTypeface().equals(
                                ABTestViewUpdater.pendingStyle.getTypeface())) {
                            ABTestViewUpdater.pendingStyle.setHasTypeface(false);
                        } else {
                            ABTestViewUpdater.pendingStyle.setHasTypeface(true);
                        }

                        if (ABTestViewUpdater.currentStyle.getTextSize() == ABTestViewUpdater.pendingStyle.getTextSize()) {
                            ABTestViewUpdater.pendingStyle.setHasTextSize(false);
                        } else {
                            ABTestViewUpdater.pendingStyle.setHasTextSize(true);
                        }
                        break;
                }
                // Background color, position and size are compared for every view type.
                if (ABTestViewUpdater.currentStyle.getBackgroundColor() == ABTestViewUpdater.pendingStyle.getBackgroundColor()) {
                    ABTestViewUpdater.pendingStyle.setHasBackgroundColor(false);
                } else {
                    ABTestViewUpdater.pendingStyle.setHasBackgroundColor(true);
                }
                if (ABTestViewUpdater.currentStyle.getX() == ABTestViewUpdater.pendingStyle.getX()) {
                    ABTestViewUpdater.pendingStyle.setHasX(false);
                } else {
                    ABTestViewUpdater.pendingStyle.setHasX(true);
                }
                if (ABTestViewUpdater.currentStyle.getY() == ABTestViewUpdater.pendingStyle.getY()) {
                    ABTestViewUpdater.pendingStyle.setHasY(false);
                } else {
                    ABTestViewUpdater.pendingStyle.setHasY(true);
                }
                if (ABTestViewUpdater.currentStyle.getWidth() == ABTestViewUpdater.pendingStyle.getWidth()) {
                    ABTestViewUpdater.pendingStyle.setHasWidth(false);
                } else {
                    ABTestViewUpdater.pendingStyle.setHasWidth(true);
                }
                if (ABTestViewUpdater.currentStyle.getHeight() == ABTestViewUpdater.pendingStyle.getHeight()) {
                    ABTestViewUpdater.pendingStyle.setHasHeight(false);
                } else {
                    ABTestViewUpdater.pendingStyle.setHasHeight(true);
                }

                ABTestVersion version = ABTestViewUpdater.getCurrentABTestVersion();

                // Any difference stores the style; no difference removes a stored entry for this
                // tag.
                if (ABTestViewUpdater.pendingStyle.hasText() || ABTestViewUpdater.pendingStyle.hasTextColor()
                    || ABTestViewUpdater.pendingStyle.hasTextSize() || ABTestViewUpdater.pendingStyle.hasTypeface()
                    || ABTestViewUpdater.pendingStyle.hasBackgroundColor() || ABTestViewUpdater.pendingStyle.hasWidth()
                    || ABTestViewUpdater.pendingStyle.hasHeight() || ABTestViewUpdater.pendingStyle.hasX()
                    || ABTestViewUpdater.pendingStyle.hasY()) {
                    HashMap<String, ElementStyle> styles = version.getStyles();
                    int sizeS = styles.size();
                    SjkUtils.logDebug(ABTestViewUpdater.class,"abTestViewBean.size() 1 =  " + sizeS);
                    // The first change in a version binds it. The version's tagId becomes
                    // pendingStyle's originId, the current group's URL is set to the same id, and
                    // currentStyle is recorded in originVersion as the baseline.
                    if (styles.isEmpty()) {
                        version.setTagId(ABTestViewUpdater.pendingStyle.getOriginId());
                        styles.put(ABTestViewUpdater.pendingStyle.getTagId(),ABTestViewUpdater.pendingStyle);
                        ABTestConfig.currentGroup.setUrl(ABTestViewUpdater.pendingStyle.getOriginId());
                        ABTestConfig.originVersion.setTagId(ABTestViewUpdater.currentStyle.getOriginId());
                        ABTestConfig.originVersion.getStyles().put(ABTestViewUpdater.currentStyle.getTagId(),ABTestViewUpdater.currentStyle);
                        version.getStyles().put(ABTestViewUpdater.pendingStyle.getTagId(),ABTestViewUpdater.pendingStyle);
                    } else {
                        // Later changes are accepted only for the originId the version was bound
                        // to; otherwise a toast is shown and nothing is stored.
                        if (!version.getTagId().equals(ABTestViewUpdater.pendingStyle.getOriginId())) {
                            ToastManager.getInstance().showShortToastRes(2132017233);
                        } else {
                            styles.put(ABTestViewUpdater.pendingStyle.getTagId(),ABTestViewUpdater.pendingStyle);

                            // originVersion keeps the unmodified currentStyle under the same tag
                            // key, so each edited element has a baseline to compare against.
                            ABTestConfig.originVersion.getStyles().put(ABTestViewUpdater.currentStyle.getTagId(),ABTestViewUpdater.currentStyle);
                            version.getStyles().put(ABTestViewUpdater.pendingStyle.getTagId(),ABTestViewUpdater.pendingStyle);
                        }
                    }
                    sizeS = styles.size();
                    SjkUtils.logDebug(ABTestViewUpdater.class, "abTestViewBean.size() 2 =  " + sizeS);
                } else {
                    // When nothing differs, the element's entry is dropped, so the version holds
                    // only real modifications.
                    if(version.getStyles().containsKey(ABTestViewUpdater.pendingStyle.getTagId())){
                        version.getStyles().remove(ABTestViewUpdater.pendingStyle.getTagId());
                    }
                }
            }catch (Exception e){
                SjkUtils.logExceptionWithMessage(ABTestViewUpdater.class, "saveViewModifyAttribute e.getMessage() ", e);
            }

            // Save finishes whether or not storing succeeded.
            finish();
        } else if (v.getId() == R.id.sdk_edit_text_color) {

            // Each editor button does nothing until a copied view exists, because the child screen
            // works on that view.
            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //text color
            Intent intent = new Intent(this, ABTestColorActivity.class);
            // The title extra sets the child screen's heading; the type extra selects which
            // property it edits.
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017158));
            intent.putExtra("intent_extra_data_type", ElementType.TextColor_Type);
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_edit_text) {
            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //text
            Intent intent = new Intent(this, ABTestContentActivity.class);
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017159));
            intent.putExtra("intent_extra_data_type", ElementType.Text_Type);
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_edit_bg_color) {
            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //bg color
            Intent intent = new Intent(this, ABTestColorActivity.class);
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017153));
            intent.putExtra("intent_extra_data_type", ElementType.BgColor_Type);
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_edit_text_style) {

            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //text style
            Intent intent = new Intent(this, ABTestPickViewActivity.class);
            // ABTestPickViewActivity serves both text style and text size; the type extra tells
            // the two apart.
            intent.putExtra("intent_extra_data_type", ElementType.TextStyle_Type);
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017162));
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_edit_text_size) {

            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //text size
            Intent intent = new Intent(this, ABTestPickViewActivity.class);
            intent.putExtra("intent_extra_data_type", ElementType.TextSize_Type);
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017161));
            startActivity(intent);
        } else if (v.getId() == R.id.sdk_edit_layout) {

            if(ABTestViewUpdater.copiedView == null){
                return;
            }
            //location
            Intent intent = new Intent(this, ABTestLocationActivity.class);
            // The layout button opens the location screen with ViewLayout_Type.
            intent.putExtra("intent_extra_data_type", ElementType.ViewLayout_Type);
            intent.putExtra("intent_extra_data", getResources()
                    .getString(2132017160));
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sdk_activity_abtest_edit);

        // The copied view is placed in this container on resume and taken out on pause.
        container = findViewById(com.raldetec.jrws.R.id.sdk_editor_container);

        findViewById(R.id.sdk_edit_back).setOnClickListener(this);
        findViewById(R.id.sdk_edit_save).setOnClickListener(this);

        textColorButton = findViewById(R.id.sdk_edit_text_color);
        textButton = findViewById(R.id.sdk_edit_text);
        bgColorButton = findViewById(R.id.sdk_edit_bg_color);
        textStyleButton = findViewById(R.id.sdk_edit_text_style);
        textSizeButton = findViewById(R.id.sdk_edit_text_size);
        layoutButton = findViewById(R.id.sdk_edit_layout);

        textColorButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        textStyleButton.setOnClickListener(this);
        textSizeButton.setOnClickListener(this);
        bgColorButton.setOnClickListener(this);
        layoutButton.setOnClickListener(this);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching runs before the child screen's onResume, so the child can add the same view,
        // since a View may have only one parent.
        if (ABTestViewUpdater.copiedView != null
                && ABTestViewUpdater.copiedView.getParent() == container) {
            container.removeView(ABTestViewUpdater.copiedView);
        }
    }

    /**
     * 功能：初始化编辑面板各个控件。
     * 1、若是文字类型(TextView，Button)，则编辑面板可编辑内容、文字大小、文字样式、文字颜色
     * 2、若是非文字类型，则禁用内容、文字颜色、文字大小、文字样式的编辑
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {

            // The view is re-attached here after a child screen released it in its own onPause.
            if (ABTestViewUpdater.copiedView != null
                    && ABTestViewUpdater.copiedView.getParent() == null) {
                container.addView(ABTestViewUpdater.copiedView);
            }
            // For non-text types the four text buttons are disabled and greyed; nothing in this
            // class enables them again.
            switch (ABTestViewUpdater.viewType) {
                case TextView_TYPE:
                case Button_TYPE:
                case CheckedTextView_TYPE:
                case EditText_TYPE:
                    break;
                default:
                    textButton.setEnabled(false);
                    textColorButton.setEnabled(false);
                    textStyleButton.setEnabled(false);
                    textSizeButton.setEnabled(false);
                    textButton.setTextColor(Color.parseColor("#d9d9d9"));
                    textColorButton.setTextColor(Color.parseColor("#d9d9d9"));
                    textSizeButton.setTextColor(Color.parseColor("#d9d9d9"));
                    textStyleButton.setTextColor(Color.parseColor("#d9d9d9"));
                    break;
            }
            } catch (Exception e) {
                SjkUtils.logDebug(ABTestEditActivity.class, "ABTestEditActivity onResume -- " + e.toString());
          }
    }

    /**
     * Sent as a Serializable intent extra under intent_extra_data_type; ABTestColorActivity acts
     * only on TextColor_Type and BgColor_Type.
     */
    public enum ElementType implements Serializable {
        Text_Type,TextColor_Type,TextSize_Type,TextStyle_Type,BgColor_Type,ViewLayout_Type;
    }
}
