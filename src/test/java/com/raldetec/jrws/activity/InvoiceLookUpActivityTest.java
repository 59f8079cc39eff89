/*
 * Runs InvoiceLookUpActivity under Robolectric against a backend started fresh for each test and
 * logged in before any screen opens. open() keeps the activity controller and its RecyclerView in
 * fields, which count() and row() read. The list fills only after setup returns, so each check on
 * the rows first waits for count() to reach the expected size. Server data is changed directly
 * through the same HttpService the app uses, by adding or deleting a title. That lets a test set
 * up an empty list, a delete that must fail, or a reload without visiting other screens.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.row;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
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
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/** The invoice titles (actEO-19), opened as SetUpActivity's 发票抬头 opens it. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceLookUpActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Built once per test instance from the application context. Its calls run synchronously with
     * execute() to change server data behind the screen's back.
     */
    private final HttpService service = ServiceFactory.getService(app);
    private BackendServer backend;
    private ActivityController<InvoiceLookUpActivity> controller;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        // A new backend per test gives every test the same starting data. The list shows exactly
        // one title, and the tests below treat its id as 2.
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        // setup() takes the activity through create, start and resume, so the screen has begun
        // loading the titles when this returns.
        controller = Robolectric.buildActivity(InvoiceLookUpActivity.class).setup();
        list = controller.get().findViewById(R.id.recycler_view);
    }

    private int count() {
        // Returns 0 until the screen sets an adapter, so waiting on count() also covers the time
        // before the first answer.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private void deleteOnServer(int id) throws Exception {
        Map<String, Object> query = new HashMap<>();
        query.put("id", id);
        // The response is ignored. Callers rely on the server's state afterwards, not on this
        // call's result.
        service.getDeleteInvoice(query).execute();
    }

    @Test
    public void listsTheTitlesAndReloadsAfterAnAddOrEdit() throws Exception {
        open();
        waitUntil(() -> count() == 1);
        View row = row(list, 0);
        assertEquals("杭州网事科技有限公司", ((TextView) row.findViewById(R.id.tv_look_up_name)).getText().toString());
        assertEquals("91330100MA2XXXXX0X", ((TextView) row.findViewById(R.id.tv_look_up_tax)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.lin_default).getVisibility());

        row.findViewById(R.id.lin_edit).performClick();
        // getNextStartedActivity() takes the intent off the shadow's queue, so the later call sees
        // the add button's intent rather than this one again.
        Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddInvoiceActivity.class.getName(), edit.getComponent().getClassName());
        // The three extras are joined with spaces so one assertion checks them all. Status "1"
        // here, against "0" from the add button below, is what tells AddInvoiceActivity's two
        // modes apart.
        assertEquals("1 0 杭州网事科技有限公司", edit.getStringExtra("status") + " " + edit.getStringExtra("type1") + " " + edit.getStringExtra("invoice_name"));
        controller.get().findViewById(R.id.lin_add).performClick();
        assertEquals("0", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("status"));

        // What AddInvoiceActivity does on success: the server holds a new title, the event is posted.
        Map<String, Object> form = new HashMap<>();
        form.put("type", "1");
        form.put("invoice_name", "张三");
        service.getAddInvoice(form).execute();
        // The event is posted while the screen is paused, and the reload shows up after resume().
        // The count reaching 2 proves the new title was fetched.
        controller.pause();
        EventBusUtils.post(new UpdateUserMaterialEventBusModel("", "1", "", "", ""));
        controller.resume();
        waitUntil(() -> count() == 2);
    }

    @Test
    public void deletesATitleOrSaysItFailed() throws Exception {
        open();
        waitUntil(() -> count() == 1);
        // Removing the only title on the server first leaves the shown row pointing at a gone
        // record, so the screen's delete must report "删除失败".
        deleteOnServer(2);
        row(list, 0).findViewById(R.id.lin_delete).performClick();
        waitUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));

        Map<String, Object> form = new HashMap<>();
        form.put("type", "1");
        form.put("invoice_name", "张三");
        // A title is added and a fresh screen opened so the list again has exactly one row, this
        // time one the server can delete.
        service.getAddInvoice(form).execute();
        open();
        waitUntil(() -> count() == 1);
        row(list, 0).findViewById(R.id.lin_delete).performClick();
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // The row leaves the adapter once the delete succeeds. The server's list then comes back
        // with null data, not an empty list.
        assertEquals(0, count());
        assertEquals(null, service.getSelectList().execute().body().getData());
    }

    @Test
    public void withoutTitlesTheAddFormOpens() throws Exception {
        // With the only title removed before the screen opens, the empty answer makes the activity
        // start AddInvoiceActivity on its own.
        deleteOnServer(2);
        open();
        // peekNextStartedActivity() leaves the intent queued, so the next line can still take it.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent add = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AddInvoiceActivity.class.getName(), add.getComponent().getClassName());
        // Building AddInvoiceActivity from that exact intent checks that the extras it is handed
        // are enough for it to set up.
        Robolectric.buildActivity(AddInvoiceActivity.class, add).setup();
    }
}
