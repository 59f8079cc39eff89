/*
 * Checks bulk SMS sending in MessageSendActivity and the send history in HistorySendActivity. The
 * send screen is opened with the intent its launcher tile would start. Its inputs are filled by
 * answering the pickers it starts for a result, not by typing: a contact screen supplies the
 * numbers and the template screen supplies the text. Messages go through the platform SmsManager,
 * whose Robolectric shadow records them with their sent intents. Each send is kept as a LitePal
 * SmsBean that the history screen lists; the history test stores one directly and removes it with
 * a simulated swipe.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.telephony.SmsManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.message.add.SmsBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSmsManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** actEO-23 短信群发 (actPZ-46 a failed send), actEO-06 the history of the sends, one deleted by swiping. */
@RunWith(RobolectricTestRunner.class)
public class MessageSendActivityTest {

    private BackendServer backend;
    private MessageSendActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        screen = Robolectric.buildActivity(MessageSendActivity.class, TestApp.yunTuoKeTile(R.id.lin_qun_fa)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void send(String expectedToast) {
        screen.findViewById(R.id.message_send_btn).performClick();
        // The toast is read right after the click, so these checks need the screen to show it
        // during the click itself.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    /** Starts a screen for a result and hands back what it gives. */
    private void pickWith(int layout, Class<?> picker, int resultCode, Intent result) {
        screen.findViewById(layout).performClick();
        // The request is taken off the shadow's queue. The component check confirms the right
        // picker was asked, and receiveResult() delivers the result to the screen with that
        // request.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(request.intent, resultCode, result);
    }

    @Test
    public void sendsTheTextToEachNumberAndKeepsTheSend() throws Exception {
        send("请添加号码");
        // The picker's numbers arrive as one string joined by '、', and the screen shows it
        // unchanged.
        pickWith(R.id.message_send_add_layout, CollectionManagementActivity.class, CollectionManagementActivity.RESPONSE_PHONE,
                new Intent().putExtra("phoneStr", "13800000002、13800000003"));
        assertEquals("13800000002、13800000003", ((TextView) screen.findViewById(R.id.message_add)).getText().toString());
        send("请输入短信内容");
        pickWith(R.id.message_send_select_layout, MessageTemplateActivity.class, MessageTemplateActivity.RESPONSE_TEMPLATE,
                new Intent().putExtra("template", "新店开业，全场八折"));
        assertEquals("新店开业，全场八折", ((EditText) screen.findViewById(R.id.message_send_et)).getText().toString());

        send("短信发送成功");
        ShadowSmsManager.TextSmsParams sent = shadowOf(SmsManager.getDefault()).getLastSentTextMessageParams();
        // Only the last message is inspected. Its destination is the second number, which fits one
        // message per number in listed order.
        assertEquals("13800000003", sent.getDestinationAddress());
        assertEquals("新店开业，全场八折", sent.getText());
        // One record is kept per send, not per number: its phone field holds the whole joined
        // string.
        List<SmsBean> kept = LitePal.findAll(SmsBean.class);
        assertEquals(1, kept.size());
        assertEquals("13800000002、13800000003", kept.get(0).getPhone());

        // SmsManager fires the sent intent that the app handed it, with a failure result code.
        sent.getSentIntent().send(SmsManager.RESULT_ERROR_GENERIC_FAILURE);
        waitUntil(() -> "短信发送失败 ========".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theHistoryListsTheSendsAndASwipeDeletesOne() {
        screen.findViewById(R.id.ll_check).performClick();
        HistorySendActivity empty = Robolectric.buildActivity(HistorySendActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        // With nothing stored yet, the history opens on its empty placeholder.
        assertEquals(View.VISIBLE, empty.findViewById(R.id.lin_history).getVisibility());

        SmsBean sms = new SmsBean();
        sms.setPhone("13800000002");
        sms.setContent("您好");
        sms.save();
        // A second history screen is built after the save so its load includes the new row.
        HistorySendActivity history = Robolectric.buildActivity(HistorySendActivity.class).setup().get();
        RecyclerView rows = history.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("13800000002", ((TextView) row.findViewById(R.id.item_history_phone)).getText().toString());
        assertEquals("您好", ((TextView) row.findViewById(R.id.item_message_content)).getText().toString());

        // Every event shares down time t, as MotionEvent expects within one gesture. The finger
        // lands 20 px from the right edge and moves left 40 px every 10 ms, ten times, ending 400
        // px left. It lifts there at t + 120.
        long t = SystemClock.uptimeMillis();
        float x = rows.getWidth() - 20;
        float y = row.getTop() + row.getHeight() / 2f;
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            rows.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x - 40 * i, y, 0));
        }
        rows.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x - 400, y, 0));
        // The swipe leaves the row's content shifted left by the action area's width, within 1 px.
        assertEquals(-row.findViewById(R.id.item_slide).getWidth(), row.findViewById(R.id.slide_history).getTranslationX(), 1);
        row.findViewById(R.id.delete).performClick();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The delete removes the record from LitePal and brings the empty placeholder back.
        assertEquals(0, LitePal.findAll(SmsBean.class).size());
        assertEquals(View.VISIBLE, history.findViewById(R.id.lin_history).getVisibility());
    }
}
