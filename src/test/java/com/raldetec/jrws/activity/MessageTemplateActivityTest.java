/*
 * Covers the SMS template list in MessageTemplateActivity and the add and edit form
 * MessageAddActivity. setUp reaches the template screen the way users do: it clicks the send
 * screen's template picker and builds the screen from the intent that was started for a result.
 * The backend starts every test with two templates. The list loads again on resume, which backTo()
 * drives through the controller. Rows are read by position from the RecyclerView's laid-out
 * children.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actEO-24 the SMS templates (pick one, edit, delete by swiping), actEO-25 adding and editing one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTemplateActivityTest {

    private BackendServer backend;
    private ActivityController<MessageTemplateActivity> controller;
    private MessageTemplateActivity templates;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        MessageSendActivity send = Robolectric.buildActivity(MessageSendActivity.class, TestApp.yunTuoKeTile(R.id.lin_qun_fa)).setup().get();
        send.findViewById(R.id.message_send_select_layout).performClick();
        // The send screen's started-for-result intent gives the template screen the extras it has
        // in real use.
        controller = Robolectric.buildActivity(MessageTemplateActivity.class, shadowOf(send).getNextStartedActivityForResult().intent).setup();
        templates = controller.get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private RecyclerView rows() {
        return templates.findViewById(R.id.recyclerView);
    }

    private String template(int row) {
        // getChildAt() reads laid-out views, not adapter positions, so a row index means what is
        // on screen.
        return ((TextView) rows().getChildAt(row).findViewById(R.id.item_message_template_tv)).getText().toString();
    }

    /** Comes back to the list, which loads again, and waits for a row to show a text. */
    private void backTo(int row, String text) {
        // pause().resume() makes the list load again. The wait needs both enough rows and the
        // expected text at that row, so a stale list cannot pass.
        controller.pause().resume();
        waitUntil(() -> rows().getChildCount() > row && text.equals(template(row)));
    }

    private void save(MessageAddActivity add, String text, String expectedToast) {
        ((EditText) add.findViewById(R.id.message_add_et)).setText(text);
        add.findViewById(R.id.message_add_btn).performClick();
        waitUntil(() -> expectedToast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listsAddsEditsAndPicksATemplate() {
        waitUntil(() -> rows().getChildCount() == 2);
        assertEquals("【云拓客】新店开业，全场八折，欢迎光临！", template(0));

        templates.findViewById(R.id.ll_check).performClick();
        MessageAddActivity add = Robolectric.buildActivity(MessageAddActivity.class, shadowOf(templates).getNextStartedActivity()).setup().get();
        // An empty text is refused with a toast, and the form stays open for the next save.
        save(add, "", "请输入短信内容");
        save(add, "周末特价，进店有礼", "添加模板成功");
        assertTrue(add.isFinishing());
        // The counter reads 9 of 200 for the nine characters of 周末特价，进店有礼, and it still shows
        // after the form finishes.
        assertEquals("9/200", ((TextView) add.findViewById(R.id.message_add_num)).getText().toString());
        backTo(2, "周末特价，进店有礼");

        rows().getChildAt(0).findViewById(R.id.item_edit_lin).performClick();
        Intent edit = shadowOf(templates).getNextStartedActivity();
        // The form opened from a row's edit button starts with that row's text.
        MessageAddActivity editor = Robolectric.buildActivity(MessageAddActivity.class, edit).setup().get();
        assertEquals("【云拓客】新店开业，全场八折，欢迎光临！", ((EditText) editor.findViewById(R.id.message_add_et)).getText().toString());
        save(editor, "新店开业，全场七折", "修改模板成功");
        backTo(0, "新店开业，全场七折");

        // Tapping the row body ends the pick: the result code and the edited text become the
        // screen's result for the send screen.
        rows().getChildAt(0).findViewById(R.id.item_one_layout).performClick();
        assertEquals(MessageTemplateActivity.RESPONSE_TEMPLATE, shadowOf(templates).getResultCode());
        assertEquals("新店开业，全场七折", shadowOf(templates).getResultIntent().getStringExtra("template"));
    }

    @Test
    public void deletingTheLastTemplateShowsThePlaceholder() {
        // Counts down from the two seeded templates, always deleting the top row. Each wait
        // requires exactly the remaining number of rows.
        for (int left = 2; left > 0; left--) {
            int rowsLeft = left;
            waitUntil(() -> rows().getChildCount() == rowsLeft);
            rows().getChildAt(0).findViewById(R.id.shanchu).performClick();
            waitUntil(() -> "删除模板成功".equals(ShadowToast.getTextOfLatestToast()));
            // Clearing the last toast keeps the next wait from passing on the previous delete's
            // toast.
            ShadowToast.reset();
        }
        // With no templates left, the placeholder shows and the list itself is gone.
        assertEquals(View.VISIBLE, templates.findViewById(R.id.lin_template).getVisibility());
        assertEquals(View.GONE, rows().getVisibility());
    }
}
