/*
 * Fills the new-address form field by field against a local backend with a logged-in account,
 * reading one validation toast per save until the address is added, then reads the addresses back
 * from the service. A second test turns the region wheels in the popup by dragging and confirms
 * the choice.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.listener.WheelView;
import com.raldetec.jrws.model.MyAddressModel;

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

/** Adding a delivery address (actPZ-11), opened as MyAddressActivity's 新增收货地址 opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReceiptAddressActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    private ReceiptAddressActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
        // index "0" and name are the extras MyAddressActivity sends; name is handed back when the
        // form returns to the list.
        Intent intent = new Intent(app, ReceiptAddressActivity.class).putExtra("index", "0").putExtra("name", "演示用户");
        activity = Robolectric.buildActivity(ReceiptAddressActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps save and waits for the given toast, so each step also proves which validation fires
     * first.
     */
    private void save(String toast) {
        activity.findViewById(R.id.lin_add_address).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void checksEachFieldThenAddsTheAddress() throws Exception {
        // Checks run in order: name, phone, phone format, region, detail; 12012345678 is refused
        // as a mobile number while 17012345678 passes.
        save("请填写收货人姓名！");
        type(R.id.et_user_name, "李四");
        save("请填写收货人电话！");
        type(R.id.et_user_phone, "12012345678");
        save("请输入正确的手机号码");
        type(R.id.et_user_phone, "17012345678");
        save("请选择收货人地址！");
        TestApp.chooseRegion(activity.findViewById(R.id.lin_address));
        assertEquals("河北省唐山市路南区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
        save("请填写收货人详细地址！");
        type(R.id.et_detailed_address, "新华道8号");
        // Ticking the default box makes the new address the default one.
        activity.findViewById(R.id.checkbox_default).performClick();
        save("添加收货地址成功");

        // Success starts the address list with the name and finishes the form.
        Intent list = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyAddressActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("演示用户", list.getStringExtra("name"));
        assertTrue(activity.isFinishing());
        // The account ends with two addresses: the new one at index 1 with is_default "1", and the
        // one at index 0 now with "0".
        List<MyAddressModel.DataBean> addresses = ServiceFactory.getService(app).getInquireAddress().execute().body().getData();
        assertEquals(2, addresses.size());
        MyAddressModel.DataBean added = addresses.get(1);
        // Joining the fields into one line makes a failure show every field at once.
        assertEquals("李四 17012345678 河北省 唐山市 路南区 新华道8号 1", String.join(" ", added.getContacts(), added.getPhone(),
                added.getProvince(), added.getCity(), added.getCounty(), added.getDetail_address(), added.getIs_default()));
        assertEquals("0", addresses.get(0).getIs_default());
    }

    @Test
    public void regionWheelsTurnByDragging() {
        activity.findViewById(R.id.lin_address).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        WheelView province = popup.getContentView().findViewById(R.id.wheel_province);
        WheelView city = popup.getContentView().findViewById(R.id.wheel_city);
        // Child heights are zero until the wheel is laid out, so the drag distance is taken only
        // after that.
        waitUntil(() -> province.getChildAt(0).getHeight() > 0);
        // Dragging up by 2.5 item heights leaves the province wheel on item 2, and the city wheel
        // follows that province, showing 石家庄市 at child 2.
        TestApp.drag(province, -province.getChildAt(0).getHeight() * 2.5f);
        assertEquals(2, province.getCurrentItem());
        assertEquals("石家庄市", ((TextView) city.getChildAt(2)).getText().toString());
        // Dragging down by 1000 pixels overshoots the top and stops at item 0.
        TestApp.drag(province, 1000);
        assertEquals(0, province.getCurrentItem());
        // Confirming writes province, city and county of the current items into tv_address as one
        // string.
        popup.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) activity.findViewById(R.id.tv_address)).getText().toString());
    }
}
