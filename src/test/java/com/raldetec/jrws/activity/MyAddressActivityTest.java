/*
 * Tests the delivery address list in MyAddressActivity against a fresh logged-in backend holding
 * one seeded address. open() builds the screen with fixed extras and keeps its RecyclerView for
 * count() and row(). Because the list arrives after setup, tests wait on the adapter's count. The
 * first test adds a second address before opening and deletes both rows through the screen. The
 * second follows the edit and add buttons, then switches to a new account to check the empty
 * state's own add button.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** The delivery addresses (actEO-26), opened with the extras that SetUpActivity sends (index "0"); pick mode is in SubmitPurchasingMemberActivityTest. */
@RunWith(RobolectricTestRunner.class)
public class MyAddressActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final HttpService service = ServiceFactory.getService(app);
    private BackendServer backend;
    private MyAddressActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // The index and name extras are passed on unchanged to the add form, as the second test
        // checks.
        Intent intent = new Intent(app, MyAddressActivity.class).putExtra("index", "0").putExtra("position", 0).putExtra("name", "演示用户");
        activity = Robolectric.buildActivity(MyAddressActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.recyclerView);
    }

    private int count() {
        // Returns 0 until the screen sets an adapter, so waits on it also cover the time before
        // the first answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void listsTheAddressesAndDeletesOne() throws Exception {
        // 李四 is added before opening, so the first load already returns two addresses. It appears
        // second and not as default.
        TestApp.addAddress(app, "李四", "0");
        open();
        waitUntil(() -> count() == 2);
        // The screen loads the list twice as it opens (initView, onResume), and a delete goes by position: let the second answer land.
        TestApp.settle();
        View first = row(list, 0);
        assertEquals("张三", ((TextView) first.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals("浙江省杭州市西湖区文三路100号", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.lin_default).getVisibility());
        // INVISIBLE rather than GONE keeps the non-default row's layout the same size as the
        // default one.
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.lin_default).getVisibility());

        first.findViewById(R.id.lin_delete).performClick();
        // The list reloads without the deleted address, and the server's count agrees.
        waitUntil(() -> count() == 1);
        assertEquals("李四", ((TextView) row(list, 0).findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(1, service.getInquireAddress().execute().body().getData().size());

        // Deleting the last one shows the empty state.
        row(list, 0).findViewById(R.id.lin_delete).performClick();
        waitUntil(() -> count() == 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lin_address).getVisibility());
    }

    @Test
    public void editAndAddOpenTheAddressForms() throws Exception {
        open();
        waitUntil(() -> count() == 1);
        row(list, 0).findViewById(R.id.lin_edit).performClick();
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ModifyAddressActivity.class.getName(), edit.getComponent().getClassName());
        // Id 1 is the seeded address; the row hands its own fields to the edit form.
        assertEquals(1, edit.getIntExtra("id", 0));
        assertEquals("张三 浙江省 文三路100号", edit.getStringExtra("contacts") + " " + edit.getStringExtra("province") + " " + edit.getStringExtra("detail_address"));

        activity.findViewById(R.id.lin_add_address).performClick();
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReceiptAddressActivity.class.getName(), add.getComponent().getClassName());
        assertEquals("0", add.getStringExtra("index"));
        assertEquals("演示用户", add.getStringExtra("name"));
        // Opening the add form also finishes the list screen.
        assertTrue(activity.isFinishing());

        // The new account has no addresses, so the reopened list shows its empty state.
        TestApp.newAccount(app, backend);
        open();
        View empty = activity.findViewById(R.id.lin_address);
        waitUntil(() -> empty.getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.image_address).performClick();
        // The empty state's image opens the same add form as the add button.
        assertEquals(ReceiptAddressActivity.class.getName(), TestApp.started());
    }
}
