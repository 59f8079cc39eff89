/*
 * Edits the text of the shared copied TextView and mirrors each change onto that view. onCreate
 * fills the input from pendingStyle, and tapping the input opens a text dialog handled by
 * ContentTextListener. Confirm stores the input text in pendingStyle, reset restores
 * currentStyle's text, and cancel offers to put pendingStyle's text back on the view. As in the
 * other editor screens, onResume attaches ABTestViewUpdater.copiedView to this screen's container
 * and onPause detaches it.
 */
package com.bratador.analysis.abtest;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.bratador.analysis.SjkUtils;

public class ABTestContentActivity extends Activity
        implements View.OnClickListener {

    private TextView confirmView, cancelView, resetView, titleView, inputView;
    private RelativeLayout container;
    /**
     * Title text from the intent; it is also used in the input dialog's title.
     */
    private String initialText;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.sdk_editor_cancel) {
            // Cancel compares the stored pending text with the current input. If they differ, it
            // asks for confirmation and restores the view's text before finishing.
            if(!ABTestViewUpdater.pendingStyle.getText().equals(inputView.getText().toString())){
                new InputDialog(ABTestContentActivity.this, 2132083056, inputView.getText().toString(), (dialog, confirm, content) -> {
                    if (confirm) {
                        ((TextView) ABTestViewUpdater.copiedView).setText(ABTestViewUpdater.pendingStyle.getText());
                        finish();
                    }
                }).setShowKeyboard(false).setTitle("提示").setMessage("是否取消本次修改")
                        .show();
                return;
            }
            finish();
        } else if (v.getId() == R.id.sdk_editor_confirm) {
            // Only confirm writes to pendingStyle; reset changes just the view and the input field
            // until then.
            ABTestViewUpdater.pendingStyle.setText(inputView.getText().toString());
            finish();
        } else if (v.getId() == R.id.sdk_editor_reset) {
            updateText(ABTestViewUpdater.currentStyle.getText());
            inputView.setText(ABTestViewUpdater.currentStyle.getText());
            // This must come after the setText calls above, because each of them fires the text
            // watcher and makes the button visible again.
            resetView.setVisibility(View.INVISIBLE);
        }else if (v.getId() == com.bratador.analysis.R.id.sdk_content_input) {
            new InputDialog(ABTestContentActivity.this, 2132083056, inputView.getText().toString(), new ContentTextListener(this))
                    .setInputType(InputType.TYPE_CLASS_TEXT).setTitle("输入" + initialText).show();
        }
    }

    /**
     *
     * 功能：更新内容编辑框显示内容和修改目标view的文字
     */
    final void updateText(String newText) {
        try{
            inputView.setText(newText);
            if (ABTestViewUpdater.copiedView != null) {
                ((TextView) ABTestViewUpdater.copiedView).setText(newText);
            }
        }catch (Exception e){
            SjkUtils.logDebug(ABTestContentActivity.class,"ABTestContentActivity updateUI -- "+e.toString());
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.bratador.analysis.R.layout.sdk_activity_abtest_content);
        initialText = getIntent().getStringExtra("intent_extra_data");
        container = findViewById(R.id.sdk_editor_container);
        titleView = findViewById(R.id.sdk_editor_title);
        titleView.setText(initialText);
        confirmView = findViewById(R.id.sdk_editor_confirm);
        resetView = findViewById(R.id.sdk_editor_reset);
        cancelView = findViewById(R.id.sdk_editor_cancel);
        confirmView.setOnClickListener(this);
        resetView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        inputView = findViewById(com.bratador.analysis.R.id.sdk_content_input);
        inputView.setOnClickListener(this);
        // Any text change, including a setText made by the code, shows the reset button.
        inputView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                resetView.setVisibility(View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // This runs after the watcher is attached, so filling in the initial text also makes reset
        // visible.
        inputView.setText(ABTestViewUpdater.pendingStyle.getText());
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The detach happens before the next screen's onResume, so that screen can add the view.
        if (ABTestViewUpdater.copiedView != null
                && ABTestViewUpdater.copiedView.getParent() == container) {
            container.removeView(ABTestViewUpdater.copiedView);
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The view is attached only when it has no parent; addView throws for a view that still
        // has one.
        if (ABTestViewUpdater.copiedView != null
                && ABTestViewUpdater.copiedView.getParent() == null) {
            container.addView(ABTestViewUpdater.copiedView);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
