/*
 * Runs the bank-card list screen against a backend that is started fresh for each test, with the
 * user logged in and two cards added before the screen opens. Both tests then work on the rows
 * that are laid out. One checks the texts of each row and the intent that a click on the row
 * starts. The other deletes cards with touch gestures sent straight to the RecyclerView. After
 * each deletion, cards() asks the server for its card list, so the check does not rely only on
 * what the adapter shows.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.BalanceModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

/** actAD-03 the card list and its way to withdraw, actAD-04 deleting a card by swiping its row. */
@RunWith(RobolectricTestRunner.class)
public class BankCardListActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private BankCardListActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(context);
        TestApp.addBankCard(context, "6222021234567890123", "中国工商银行");
        TestApp.addBankCard(context, "6228481234567890123", "中国农业银行");
        activity = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        list = activity.findViewById(R.id.recyclerView);
        // The rows arrive from the backend after setup() returns, and the tests read getChildAt(0)
        // and getChildAt(1), so both rows must be laid out before any test starts.
        waitUntil(() -> list.getChildCount() == 2);
    }

    @After
    public void tearDown() {
        // setUp starts a new backend for every test, so each one has to be stopped here.
        backend.stop();
    }

    private List<BalanceModel.DataBean> cards() throws Exception {
        // Calls the service synchronously with execute(), so the result is the server's own list
        // and not the adapter's copy.
        return ServiceFactory.getService(context).getSelectBankCardList().execute().body().getData();
    }

    private void touch(int action, long down, float x, float y) {
        // Every event in one gesture passes the same down time, so the RecyclerView sees one
        // gesture. The event time is the current uptime and the meta state is 0.
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0));
    }

    /** Drags the first shown row to the left by dx, then lifts the finger. */
    private void swipeFirstRow(float dx) {
        long down = SystemClock.uptimeMillis();
        // The gesture starts 20 px inside the right edge, vertically centred on the first row that
        // is laid out.
        float x = list.getWidth() - 20;
        float y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        // Ten ACTION_MOVE steps, each dx/10 long. For dx = 300 the finger reaches x − 30, x − 60,
        // and so on up to x − 300, which is also where ACTION_UP lands.
        for (int i = 1; i <= 10; i++) {
            touch(MotionEvent.ACTION_MOVE, down, x - dx * i / 10, y);
        }
        touch(MotionEvent.ACTION_UP, down, x - dx, y);
    }

    /** A tap near the right end of the first shown row, where its delete button lies. */
    private void tapRightEndOfFirstRow() {
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() - 20;
        float y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2f;
        touch(MotionEvent.ACTION_DOWN, down, x, y);
        touch(MotionEvent.ACTION_UP, down, x, y);
        // Lets work posted by the tap run before the caller makes its assertions.
        TestApp.settle();
    }

    @Test
    public void listsCardsAndOpensWithdraw() {
        assertEquals("[中国工商银行, 储蓄卡, 6222021234567890123]", TestApp.texts(list.getChildAt(0).findViewById(R.id.lin_bank)).toString());
        // Clicks the second row, which is the 中国农业银行 card added second in setUp.
        list.getChildAt(1).findViewById(R.id.lin_bank).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WithdrawBankActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("中国农业银行", intent.getStringExtra("bank_name"));
        assertEquals("6228481234567890123", intent.getStringExtra("card_number"));
        // The id extra is 2 for the card that was added second.
        assertEquals(2, intent.getIntExtra("id", 0));

        activity.findViewById(R.id.lin_add_bank).performClick();
        assertEquals(BankCardActivity.class.getName(), TestApp.started());
        // Opening the add-card screen also finishes this list screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipedRowsAreDeletedOneAfterAnother() throws Exception {
        // With no swipe first, a tap on the right end hits the row itself. It opens the withdraw
        // screen and deletes nothing, which the count of 2 confirms.
        tapRightEndOfFirstRow();
        assertEquals(WithdrawBankActivity.class.getName(), TestApp.started());
        assertEquals(2, cards().size());

        // A 300 px swipe to the left uncovers the delete button, so the same tap now deletes the
        // first card.
        swipeFirstRow(300);
        tapRightEndOfFirstRow();
        assertEquals("删除银行卡成功", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        // The 中国工商银行 card is gone from the server, and 中国农业银行 is the only card left.
        assertEquals("中国农业银行", cards().get(0).getBank_name());
        assertEquals(1, cards().size());

        // swipeFirstRow reads getChildAt(0), so the remaining row must be laid out again before
        // the second swipe.
        waitUntil(() -> list.getChildCount() == 1);
        swipeFirstRow(300);
        tapRightEndOfFirstRow();
        assertEquals("删除银行卡成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, cards().size());
    }
}
