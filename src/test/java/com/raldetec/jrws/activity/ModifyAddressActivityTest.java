/*
 * Tests ModifyAddressActivity, opened with the extras an address row passes for editing, against a
 * fresh logged-in backend. open() takes the address id and fills the other extras with fixed
 * values. The same form can then target the seeded address with id 1 or an id the server lacks.
 * Each save clicks the button and waits for a toast. The checks are shown in the order the screen
 * makes them: name, phone present, phone format, detail address.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.MyAddressModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** Editing a delivery address (actEO-27), opened with the extras of an address row's 编辑. */
@RunWith(RobolectricTestRunner.class)
public class ModifyAddressActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ModifyAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open(int id) {
        // Province, city and county come in separately; the screen shows them joined in one text
        // view.
        Intent intent = new Intent(app, ModifyAddressActivity.class).putExtra("id", id).putExtra("contacts", "张三")
                .putExtra("phone", "13800000001").putExtra("province", "浙江省").putExtra("city", "杭州市")
                .putExtra("county", "西湖区").putExtra("detail_address", "文三路100号");
        activity = Robolectric.buildActivity(ModifyAddressActivity.class, intent).setup().get();
    }

    private void save(String toast) {
        activity.findViewById(R.id.lin_add_address).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    @Test
    public void checksEachFieldThenSavesTheChange() throws Exception {
        open(1);
        assertEquals("张三", field(R.id.et_user_name).getText().toString());
        assertEquals("文三路100号", field(R.id.et_detailed_address).getText().toString());
        // Each field is emptied and refilled before the next save, so every toast names the first
        // check still failing.
        field(R.id.et_user_name).setText("");
        save("请填写收货人姓名！");
        field(R.id.et_user_name).setText("张三丰");
        field(R.id.et_user_phone).setText("");
        save("请填写收货人电话！");
        // Ten digits is refused as a phone number; the eleven-digit number below passes.
        field(R.id.et_user_phone).setText("1380000000");
        save("请输入正确的手机号码");
        field(R.id.et_user_phone).setText("13800000009");
        assertEquals("浙江省杭州市西湖区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        // The region picker replaces the shown region, still joined without separators.
        TestApp.chooseRegion(activity.findViewById(R.id.tv_address));
        assertEquals("河北省唐山市路南区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        field(R.id.et_detailed_address).setText("");
        save("请填写收货人详细地址！");
        field(R.id.et_detailed_address).setText("新华道8号");
        save("修改收货地址成功");
        assertTrue(activity.isFinishing());

        // The server's first address now holds every edited field, split back into province, city
        // and county. is_default stays "1".
        MyAddressModel.DataBean address = ServiceFactory.getService(app).getInquireAddress().execute().body().getData().get(0);
        assertEquals("张三丰 13800000009 河北省 唐山市 路南区 新华道8号 1", String.join(" ", address.getContacts(), address.getPhone(),
                address.getProvince(), address.getCity(), address.getCounty(), address.getDetail_address(), address.getIs_default()));
    }

    @Test
    public void aDeletedAddressCannotBeChanged() {
        // No address with id 99 exists on the server. Every field holds a valid value, so the
        // failure comes from the id alone.
        open(99);
        TestApp.chooseRegion(activity.findViewById(R.id.tv_address));
        save("修改失败");
    }
}
