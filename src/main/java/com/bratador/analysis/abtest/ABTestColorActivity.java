/*
 * Lets the user pick a background or text color for the shared copied view held in
 * ABTestViewUpdater, and shows each change on that view as it is made. onCreate reads the title
 * and ElementType from the intent and starts the selector at the pendingStyle value. onResume
 * attaches ABTestViewUpdater.copiedView to this screen's container and onPause detaches it, so the
 * same view can move between editor screens. A selector change updates the target view, the
 * preview swatch and the hex label. Confirm stores the selector color in pendingStyle, reset
 * restores the currentStyle value, and cancel offers to put the pendingStyle value back on the
 * view; parseHexColor and colorToHex convert between typed hex text and color ints.
 */
package com.bratador.analysis.abtest;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.bratador.analysis.SjkUtils;

import java.util.Locale;

public class ABTestColorActivity extends Activity
        implements ColorSelectorView.ColorChangeListener, View.OnClickListener {

    /**
     * The property this screen edits; only BgColor_Type and TextColor_Type match any color case in
     * the switches below.
     */
    private ABTestEditActivity.ElementType elementType;
    private TextView confirmView, cancelView,resetView, titleView;
    ColorSelectorView colorSelector;
    private RelativeLayout container;
    TextView hexText;
    /**
     * targetView is the shared copied view and is re-read on each onResume; previewView is the
     * swatch that shows the selected color.
     */
    private View previewView, targetView;
    private String title;

    /**
     * 修改：颜色SelectView返回颜色值
     *
     * @param color
     *            返回的颜色值
     */
    @Override
    public void onColorChanged(int color) {
        // Exceptions, such as a target that cannot be cast to TextView, are logged rather than
        // thrown, so a failing target never interrupts the selector.
        try{
            // Any color change makes the reset button visible; the reset branch of onClick hides
            // it again.
            resetView.setVisibility(View.VISIBLE);
            // targetView is null until onResume has found a copied view, and the swatch and hex
            // label are still updated in that case.
            if (targetView != null) {
                switch (elementType){
                    case BgColor_Type:
                        targetView.setBackgroundColor(color);
                        break;
                    case  TextColor_Type:
                        ((TextView)targetView).setTextColor(color);
                        break;
                }
            }

            previewView.setBackgroundColor(color);
            // The label shows six uppercase hex digits without alpha, e.g. 0xFF0A0B0C becomes
            // 0A0B0C.
            hexText.setText(colorToHex(color).toUpperCase(Locale.getDefault()));
        }catch (Exception e){
            SjkUtils.logExceptionWithMessage(ABTestColorActivity.class,"onColorChanged",e);
        }

    }

    @Override
    public void onClick(View v) {
        // Cancel compares the value stored in pendingStyle with what the target view shows now. If
        // they differ, a confirmation dialog restores the stored value and then finishes; if they
        // match, the screen closes at once.
        if (v.getId() == R.id.sdk_editor_cancel) {
            switch (elementType){
                case BgColor_Type:
                    // The background is read through ABTestViewUpdater.getBackgroundColor because
                    // View offers only a Drawable background and no color getter.
                    if(ABTestViewUpdater.pendingStyle.getBackgroundColor() != ABTestViewUpdater.getBackgroundColor(targetView)){
                        new InputDialog(ABTestColorActivity.this, 2132083056, hexText.getText().toString(), (dialog, confirm, content) -> {
                            if (confirm) {
                                targetView.setBackgroundColor(ABTestViewUpdater.pendingStyle.getBackgroundColor());
                                finish();
                            }
                        }).setShowKeyboard(false).setTitle("提示").setMessage("是否取消本次修改")
                                .show();
                        // Returning here keeps the screen open while the dialog waits; finishing
                        // happens only inside the confirm callback.
                        return;
                    }
                    break;
                case  TextColor_Type:
                    if(ABTestViewUpdater.pendingStyle.getTextColor() != ((TextView)targetView).getCurrentTextColor()){
                        new InputDialog(ABTestColorActivity.this, 2132083056, hexText.getText().toString(), (dialog, confirm, content) -> {
                            if (confirm) {
                                switch (elementType){
                                    case BgColor_Type:
                                        targetView.setBackgroundColor(ABTestViewUpdater.pendingStyle.getBackgroundColor());
                                        break;
                                    case  TextColor_Type:
                                        ((TextView)targetView).setTextColor(ABTestViewUpdater.pendingStyle.getTextColor());
                                        break;
                                }
                                finish();
                            }
                        }).setShowKeyboard(false).setTitle("提示").setMessage("是否取消本次修改")
                                .show();
                        return;
                    }
                    break;
                default:
                    return;
            }
            finish();
        } else if (v.getId() == R.id.sdk_editor_confirm) {
            // Confirm copies the selector's color into pendingStyle. ABTestEditActivity later
            // compares that value with currentStyle when it saves.
            switch (elementType){
                case BgColor_Type:
                    ABTestViewUpdater.pendingStyle.setBackgroundColor(colorSelector.getColor());
                    break;
                case  TextColor_Type:
                    ABTestViewUpdater.pendingStyle.setTextColor(colorSelector.getColor());
                    break;
            }
            finish();
        } else if (v.getId() == R.id.sdk_editor_reset) {
            // Reset puts the currentStyle value on both the target view and the selector, then
            // hides the reset button.
            switch (elementType){
                case BgColor_Type:
                    targetView.setBackgroundColor(ABTestViewUpdater.currentStyle.getBackgroundColor());
                    colorSelector.setColor(ABTestViewUpdater.currentStyle.getBackgroundColor(), true);
                    break;
                case  TextColor_Type:
                    ((TextView)targetView).setTextColor(ABTestViewUpdater.currentStyle.getTextColor());
                    colorSelector.setColor(ABTestViewUpdater.currentStyle.getTextColor(), true);
                    break;
            }
            resetView.setVisibility(View.INVISIBLE);
        }else if (v.getId() == R.id.sdk_color_hex) {
            // Tapping the hex label opens a text input dialog prefilled with the current hex and
            // titled from the intent title; ColorInputListener receives the result.
            new InputDialog(ABTestColorActivity.this, 2132083056, hexText.getText().toString(), new ColorInputListener(this))
                    .setInputType(InputType.TYPE_CLASS_TEXT).setTitle("输入" + title).show();
        }
    }

    /**
     * 解析颜色的16进制数值
     */
    static int parseHexColor(String hexColor) throws IllegalArgumentException {
        // Only 1 to 6 hex digits are accepted. A leading '#', alpha digits or an empty string
        // throw IllegalArgumentException.
        String hex = hexColor;
        // validate input string
        boolean validInput = hex.matches("[0-9a-fA-F]{1,6}");

        if (!validInput) {
            throw new IllegalArgumentException(hex + " is not a valid color.");
        }

        // Short input is padded to #RRGGBB. Three digits each repeat as in CSS shorthand, e.g. abc
        // becomes #aabbcc. One, two, four and five digits gain leading zeros, e.g. 1f becomes
        // #00001f.
        switch (hex.length()) {
            case 6:
                hex = "#" + hex;
                break;
            case 5:
                hex = "#0" + hex;
                break;
            case 4:
                hex = "#00" + hex;
                break;
            case 3:
                char r = hex.charAt(0);
                char g = hex.charAt(1);
                char b = hex.charAt(2);
                hex = "#" + r + r + g + g + b + b;
                break;
            case 2:
                hex = "#0000" + hex;
                break;
            case 1:
                hex = "#00000" + hex;
                break;
        }

        // Color.parseColor given a six-digit #RRGGBB string returns a fully opaque color, so alpha
        // is always FF.
        return Color.parseColor(hex);
    }

    /**
     * Reverse of parseHexColor for opaque colors: alpha is dropped and each channel becomes two
     * lowercase hex digits, e.g. red 10 gives 0a.
     */
    static String colorToHex(int color) {
        String r = Integer.toHexString(Color.red(color));
        String g = Integer.toHexString(Color.green(color));
        String b = Integer.toHexString(Color.blue(color));

        // Integer.toHexString returns a single digit for values below 16, so this padding keeps
        // the result at six characters.
        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return r + g + b;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bratador.analysis.R.layout.sdk_activity_abtest_color);
        title = getIntent().getStringExtra("intent_extra_data");
        // Callers must pass an ElementType under intent_extra_data_type, as ABTestEditActivity
        // does, because switching on a null enum throws NullPointerException.
        elementType = (ABTestEditActivity.ElementType)getIntent().getSerializableExtra("intent_extra_data_type");
        container = findViewById(R.id.sdk_editor_container);

        hexText = findViewById(R.id.sdk_color_hex);
        hexText.setOnClickListener(this);

        colorSelector = findViewById(R.id.sdk_color_selector);
        previewView = findViewById(R.id.sdk_color_preview);
        titleView = findViewById(R.id.sdk_editor_title);
        titleView.setText(title);
        confirmView = findViewById(R.id.sdk_editor_confirm);
        resetView = findViewById(R.id.sdk_editor_reset);
        cancelView = findViewById(R.id.sdk_editor_cancel);

        confirmView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        colorSelector.setOnColorChangeListener(this);

        // The selector starts from pendingStyle, so reopening the screen shows the last confirmed
        // color rather than the original.
        switch (elementType){
            case BgColor_Type:
                colorSelector.setColor(ABTestViewUpdater.pendingStyle.getBackgroundColor(), true);
                break;
            case  TextColor_Type:
                colorSelector.setColor(ABTestViewUpdater.pendingStyle.getTextColor(), true);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Detaching here lets the next editor screen attach the same view, since its onResume runs
        // after this onPause and a View can have only one parent.
        if (ABTestViewUpdater.copiedView != null
                && ABTestViewUpdater.copiedView.getParent() == container) {
            container.removeView(ABTestViewUpdater.copiedView);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so targetView always follows whatever
        // ABTestViewUpdater.copiedView holds now.
        targetView = ABTestViewUpdater.copiedView;
        // The view is attached only when it has no parent; addView throws for a child that still
        // belongs to another container.
        if (ABTestViewUpdater.copiedView != null
                && ABTestViewUpdater.copiedView.getParent() == null) {
            container.addView(ABTestViewUpdater.copiedView);
        }
    }
}
