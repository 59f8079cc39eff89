/*
 * Runs a bulk-SMS screen: the user picks recipients in CollectionManagementActivity and text in
 * MessageTemplateActivity (or types it), then sends one SMS per number. Both child screens start
 * with the same request code, so onActivityResult tells them apart by result code and by which
 * extra they returned. Sending goes through SmsManager, with each send tagged by a SENT_SMS_ACTION
 * broadcast PendingIntent. A ServiceReceiver registered in initView and unregistered in onDestroy
 * receives those broadcasts. After the loop, the displayed recipients and text are stored as an
 * SmsBean.
 */
package com.raldetec.jrws.activity;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.activity.message.add.SmsBean;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.receiver.ServiceReceiver;
import com.raldetec.jrws.utils.ContentUtil;
import com.raldetec.jrws.utils.StatusBarUtil;
import com.raldetec.jrws.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class MessageSendActivity extends BaseActivity
        implements View.OnClickListener {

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
    @BindView(R.id.message_add)
    TextView messageAdd;
    @BindView(R.id.message_send_add_layout)
    LinearLayout messageSendAddLayout;
    @BindView(R.id.message_send_select_layout)
    LinearLayout messageSendSelectLayout;
    @BindView(R.id.message_send_et)
    EditText messageSendEt;
    @BindView(R.id.message_send_num)
    TextView messageSendNum;
    @BindView(R.id.message_send_layout)
    LinearLayout messageSendLayout;
    @BindView(R.id.message_send_btn)
    Button messageSendBtn;

    /**
     * Kept so onDestroy can unregister the same instance; the null check there covers the case
     * where registration never ran.
     */
    private BroadcastReceiver serviceReceiver;

    //传递短信过程中的intent的动作
    public static String SENT_SMS_ACTION = "SENT_SMS_ACTION";

    private ContentUtil util = new ContentUtil();
    /**
     * Filled only from the "phoneStr" result. It is the list the send loop walks, while messageAdd
     * only shows the same numbers as text.
     */
    private List<String> phoneList = new ArrayList<>();

    /**
     * Shared by the recipient picker and the template picker; the result code, not this value,
     * tells which one answered.
     */
    public static final int REQUEST_TEMPLATE = 100;//接收短信模板的requestCode

    private String template;//短信模板内容
    private String phoneStr;//手机号码

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_message_send;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setStatusBarLayoutStyle2(this, true);
        StatusBarUtil.setStatusBar2(this);
        tvTitle.setText("短信群发");
        tvCheck.setText("历史记录");
        initListener();
        initBroadcastReceiver();
    }

    private void initBroadcastReceiver() {
        //注册广播
        IntentFilter mFilter01 = new IntentFilter(SENT_SMS_ACTION);
        // The action must equal the one in the PendingIntents built in sendGroupMessage, or send
        // reports would not reach this receiver.
        registerReceiver(serviceReceiver = new ServiceReceiver(), mFilter01);
    }

    private void initListener() {
        llBack.setOnClickListener(this);
        llCheck.setOnClickListener(this);
        messageSendAddLayout.setOnClickListener(this);
        messageSendSelectLayout.setOnClickListener(this);
        messageSendBtn.setOnClickListener(this);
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
            case R.id.ll_check:
                Intent historyIntent = new Intent(this, HistorySendActivity.class);
                startActivity(historyIntent);
                break;
            case R.id.message_send_add_layout:
                //群发号码添加
                Intent addIntent = new Intent(this, CollectionManagementActivity.class);
                startActivityForResult(addIntent, REQUEST_TEMPLATE);
                break;
            case R.id.message_send_btn:
                //短信群发按钮
                if (TextUtils.isEmpty(messageAdd.getText().toString())) {
                    ToastUtil.showShort("请添加号码");
                } else if (TextUtils.isEmpty(messageSendEt.getText().toString())) {
                    ToastUtil.showShort("请输入短信内容");
                } else {
                    sendGroupMessage(messageSendEt.getText().toString());
                }
                break;
            case R.id.message_send_select_layout:
                Intent selectIntent = new Intent(this, MessageTemplateActivity.class);
                startActivityForResult(selectIntent, REQUEST_TEMPLATE);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Data is null when a child screen finishes without setResult, e.g. the back button in
        // MessageTemplateActivity, so earlier choices stay.
        if (data != null) {
            // The template extra is checked first; if a result carried both extras, the phone list
            // would be ignored.
            if (!TextUtils.isEmpty(data.getStringExtra("template"))) {
                template = data.getStringExtra("template");
                Log.i("template ==== ", template);
            } else if (!TextUtils.isEmpty(data.getStringExtra("phoneStr"))) {
                phoneStr = data.getStringExtra("phoneStr");
                // Splits the picker's string on "、", so "A、B" becomes ["A", "B"].
                String[] s = phoneStr.split("、");
                // Cleared first so that a new pick replaces the previous recipients instead of
                // adding to them.
                phoneList.clear();
                for (int i = 0; i < s.length; i++) {
                    phoneList.add(s[i]);
                }
                Log.i("phoneList ==== ", phoneList.toString());
                Log.i("phoneStr ==== ", phoneStr);
            }

            // Only the screen matching the result code updates its field: 200 from the template
            // picker fills the text box, and RESPONSE_PHONE fills the recipient line.
            if (requestCode == REQUEST_TEMPLATE && resultCode == MessageTemplateActivity.RESPONSE_TEMPLATE) {
                messageSendEt.setText(template);
            } else if (requestCode == REQUEST_TEMPLATE && resultCode == CollectionManagementActivity.RESPONSE_PHONE) {
                messageAdd.setText(phoneStr);
            }
        }
    }

    public void sendGroupMessage(String str) {

        for (String s : phoneList) {
            // A broadcast Intent is built for each recipient, carrying the displayed recipient
            // line and text as extras for the receiver.
            Intent intent = new Intent(MessageSendActivity.SENT_SMS_ACTION);
            intent.putExtra("phone", messageAdd.getText().toString());
            intent.putExtra("content", messageSendEt.getText().toString());
            PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent, 0);
            SmsManager smsManager = SmsManager.getDefault();
            // One SMS holds 70 UCS-2 characters. Longer text is split by divideMessage, and the
            // parts are sent as one multipart message with the same PendingIntent for each part.
            if (str.length() > 70) {
                ArrayList<String> contents = smsManager.divideMessage(str);
                ArrayList<PendingIntent> sentIntents = new ArrayList<>();
                for (String sms : contents) {
                    Log.i("MainActivity===", s + "  text = " + sms);
                    // Adds one entry per part, so the list has the same length as contents, as
                    // sendMultipartTextMessage expects.
                    sentIntents.add(pi);
                }
                smsManager.sendMultipartTextMessage(s, null, contents, sentIntents, null);
            } else {
                // In the short case the text is read again from the EditText, which still holds
                // the same value as str at this point.
                smsManager.sendTextMessage(s, null, messageSendEt.getText().toString(), pi, null);
            }
        }

        // Shown once every message has been handed to SmsManager; the per-send result only reaches
        // ServiceReceiver later.
        ToastUtil.showShort("短信发送成功");
        //存数据库
        SmsBean sms = new SmsBean();
        // Stores the whole displayed recipient line, not one record per number.
        sms.setPhone(messageAdd.getText().toString());
        sms.setContent(messageSendEt.getText().toString());
        sms.save();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters here so the receiver does not outlive the activity that registered it.
        if (serviceReceiver != null) {
            unregisterReceiver(serviceReceiver);
        }
    }
}
