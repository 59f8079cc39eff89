package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.HttpService;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.InvoiceLookUpModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Adding (actAD-09) and editing (actAD-10) an invoice title, opened with the extras of InvoiceLookUpActivity. */
@RunWith(RobolectricTestRunner.class)
public class AddInvoiceActivityTest {

    /** Receives the reload event that a saved title posts. */
    public static class Reload {
        /**
         * Stays null until an event arrives; after a successful add the test expects "1" here.
         */
        String flag;

        @Subscribe
        public void onEvent(UpdateUserMaterialEventBusModel model) {
            flag = model.getEmail();
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    private final HttpService service = ServiceFactory.getService(app);
    private BackendServer backend;
    private AddInvoiceActivity activity;

    @Before
    public void setUp() throws Exception {
        // Must run before login, since it points the app at the new server's free port.
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(Intent intent) {
        // setClass gives the bare extras intent its component; setup runs the screen through
        // create, start and resume so its views exist.
        activity = Robolectric.buildActivity(AddInvoiceActivity.class, intent.setClass(app, AddInvoiceActivity.class)).setup().get();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit(String toast) {
        // Without the reset, a repeated message would match the previous toast at once: the two
        // submits that both expect 请输入正确的手机号码 would not each be checked.
        ShadowToast.reset();
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private InvoiceLookUpModel.DataBean title(int index) throws Exception {
        // Index into the list as the server returns it: the seeded title is at 0 and, in these
        // tests, a newly added one lands at 1.
        return service.getSelectList().execute().body().getData().get(index);
    }

    @Test
    public void enterpriseTitleChecksEachFieldThenIsAdded() throws Exception {
        Reload reload = new Reload();
        EventBusUtils.register(reload);
        open(new Intent().putExtra("status", "0"));
        // No title kind is chosen yet, so the kind check comes first.
        submit("请选择发票抬头类型");
        activity.findViewById(R.id.radio_enterprise).performClick();
        int[] fields = {R.id.et_name, R.id.et_tax_id, R.id.et_address, R.id.et_contact_phone, R.id.et_open_an_account, R.id.et_bank_account};
        String[] messages = {"请填写企业名称", "请填写税号", "请填写公司地址", "请填写联系电话", "请填写开户银行名称", "请填写银行账号"};
        String[] values = {"南京网事有限公司", "91320100MA1XXXXX1X", "南京市玄武区中山路1号", "025123", "工商银行南京分行", "6222000000000000"};
        // Each pass submits with the next field still empty, expecting its message, then fills it
        // so the following submit gets past that check.
        for (int i = 0; i < fields.length; i++) {
            submit(messages[i]);
            type(fields[i], values[i]);
        }
        // 025123 was accepted as filled but fails the phone check; even after a valid contact
        // phone, the empty mobile number still gives the same message.
        submit("请输入正确的手机号码");
        type(R.id.et_contact_phone, "13912345678");
        submit("请输入正确的手机号码");
        type(R.id.et_mobile_phone_number, "13912345679");
        submit("添加发票成功");
        assertTrue(activity.isFinishing());
        assertEquals("1", reload.flag);
        EventBusUtils.unregister(reload);
        InvoiceLookUpModel.DataBean added = title(1);
        // Order is type, name, invoice phone (from et_contact_phone), tax number, contact phone
        // (from et_mobile_phone_number); type 0 is the enterprise kind.
        assertEquals("0 南京网事有限公司 13912345678 91320100MA1XXXXX1X 13912345679", String.join(" ", added.getType(),
                added.getInvoice_name(), added.getInvoice_phone(), added.getInvoice_number(), added.getContact_phone()));
    }

    @Test
    public void personalTitleChecksNameAndPhoneThenIsAdded() throws Exception {
        open(new Intent().putExtra("status", "0"));
        activity.findViewById(R.id.radio_personal).performClick();
        submit("请填写个人名称");
        type(R.id.et_personal_name, "李四");
        submit("请输入正确的手机号码");
        type(R.id.et_personal_phone, "13912345678");
        // Marking the new title default clears the seeded title's flag, checked below as 0.
        activity.findViewById(R.id.checkbox_personal_default).performClick();
        submit("添加发票成功");
        assertEquals("1 李四 13912345678 1", String.join(" ", title(1).getType(), title(1).getInvoice_name(), title(1).getContact_phone(), title(1).getIs_default()));
        assertEquals("0", title(0).getIs_default());
    }

    @Test
    public void editShowsTheTitleAndSavesTheChange() throws Exception {
        // The seeded title is the enterprise 杭州网事科技有限公司 marked default, as the asserts below show.
        InvoiceLookUpModel.DataBean seed = title(0);
        Intent edit = new Intent().putExtra("id", seed.getId()).putExtra("status", "1").putExtra("type1", seed.getType())
                .putExtra("invoice_name", seed.getInvoice_name()).putExtra("invoice_phone", seed.getInvoice_phone())
                .putExtra("invoice_address", seed.getInvoice_address()).putExtra("is_default", seed.getIs_default())
                .putExtra("invoice_number", seed.getInvoice_number()).putExtra("invoice_bank", seed.getInvoice_bank())
                .putExtra("bank_account", seed.getBank_account()).putExtra("contact_phone", seed.getContact_phone())
                .putExtra("contact_email", seed.getContact_email());
        open(edit);
        assertEquals("杭州网事科技有限公司", ((EditText) activity.findViewById(R.id.et_name)).getText().toString());
        type(R.id.et_name, "杭州网事科技股份有限公司");
        submit("修改发票成功");
        assertEquals("杭州网事科技股份有限公司 1", title(0).getInvoice_name() + " " + title(0).getIs_default());

        // Same edit extras with an id the server does not hold, so saving gives 修改失败; type1 "1"
        // puts the contact_phone extra into the personal phone field.
        open(new Intent(edit).putExtra("id", 99).putExtra("type1", "1").putExtra("contact_phone", "13912345678"));
        assertEquals("13912345678", ((EditText) activity.findViewById(R.id.et_personal_phone)).getText().toString());
        activity.findViewById(R.id.radio_personal).performClick();
        type(R.id.et_personal_name, "李四");
        submit("修改失败");
    }
}
