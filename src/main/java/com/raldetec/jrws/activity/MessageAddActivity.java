/*
 * Lets the user write a new SMS template or edit an existing one, then sends it to the server
 * through MessageImpl. Whether the screen adds or edits depends on the "template" extra it was
 * started with. If that extra is non-empty, submitting calls update with the msg_id extra;
 * otherwise it calls add. The presenter reports back through the MessageContract callbacks on this
 * activity. On success they show the server message and finish, which sends the user back to
 * MessageTemplateActivity, whose onResume reloads the list. On error they show the message and
 * keep the screen open so the user can retry.
 */
package com.raldetec.jrws.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.message.add.MessageContract;
import com.raldetec.jrws.activity.message.add.MessageImpl;
import com.raldetec.jrws.activity.message.add.MessagePresenter;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.model.CommonModel;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

public class MessageAddActivity extends BaseActivity implements MessageContract, View.OnClickListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.message_add_et)
    EditText messageAddEt;
    @BindView(R.id.message_add_num)
    TextView messageAddNum;
    @BindView(R.id.message_add_btn)
    Button messageAddBtn;
    /**
     * Built directly in initView instead of through initPresenter, which returns null, so every
     * request goes through this field.
     */
    private MessagePresenter presenter;

    /**
     * A non-empty value puts the screen in edit mode; a null or empty value means a new template.
     */
    private String template;
    /**
     * Falls back to 0 when the caller passes no msg_id; it is only sent in edit mode.
     */
    private int msg_id;


    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_message_add;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            template = getIntent().getStringExtra("template");
            msg_id = getIntent().getIntExtra("msg_id", 0);
            messageAddEt.setText(template);
        }
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        tvTitle.setText("新增短信模板");
        tvCheck.setText("");
        initListener();
        // Must be created before any click can reach onClick, because onClick calls this presenter
        // without a null check.
        presenter = new MessageImpl(this, this);

        messageAddEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the counter after every edit, e.g. 15 typed characters show "15/200"; a
                // length can never be negative, so the check below always passes.
                int num = s.length();
                if (num >= 0) {
                    messageAddNum.setText(num + "/200");
                }
            }
        });

    }

    private void initListener() {
        llBack.setOnClickListener(this);
        messageAddBtn.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.message_add_btn:
                // Blocks an empty submission with a prompt before any request is made.
                if (TextUtils.isEmpty(messageAddEt.getText().toString())) {
                    ToastUtil.showShort("请输入短信内容");
                } else {
                    // Picks the request from the mode fixed at launch: with no template it adds
                    // with the argument "1", otherwise it updates the record identified by msg_id.
                    if (TextUtils.isEmpty(template)) {
                        presenter.addMessageTemplateInfo(messageAddEt.getText().toString(), "1");
                    } else {
                        presenter.updateMessageTemplateInfo(messageAddEt.getText().toString(), msg_id);
                    }
                }
                break;
        }

    }

    @Override
    public void addTemplateSuccess(CommonModel common) {
        ToastUtil.showShort(common.getMessage());
        // Closes the screen only after the server confirms, so the caller never returns to a
        // template that failed to save.
        finish();
    }

    @Override
    public void addTemplateError(String msg) {
        ToastUtil.showShort(msg);
    }

    @Override
    public void updateTemplateSuccess(CommonModel common) {
        ToastUtil.showShort(common.getMessage());
        finish();
    }

    @Override
    public void updateTemplateError(String msg) {
        ToastUtil.showShort(msg);
    }


}
