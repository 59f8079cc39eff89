/*
 * Drives the 范围采集 screen, opened as the 云拓客 tile lin_fan_wei opens it, against a local backend
 * without a login. The radius comes from a picker, the centre from AddressSelectActivity, whose
 * result is fed back by hand with receiveResult, and a keyword then starts the collection, which
 * fills a counter, a list and a JSON record in shared preferences. The denied-permission test
 * shows that collection checks the address before the keyword.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actPZ-06..10 范围采集: the current place, a picked address (actAD-11), the radius, the collection, map and list. */
@RunWith(RobolectricTestRunner.class)
public class RangeCollectionActivityTest {

    private BackendServer backend;
    private RangeCollectionActivity range;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void open() {
        range = Robolectric.buildActivity(RangeCollectionActivity.class, TestApp.yunTuoKeTile(R.id.lin_fan_wei)).setup().get();
    }

    private String text(int id) {
        return ((TextView) range.findViewById(id)).getText().toString();
    }

    @Test
    public void collectsAroundAPickedAddressWithinTheRadius() throws Exception {
        // Location permission is granted before open(), so the screen starts with it held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        open();
        // The first fix of the current place centres the map, so the radius can be drawn round it.
        range.findViewById(R.id.lin_range).performClick();
        // The picker is answered through pick(), and the chosen radius "5" appears in
        // tv_range_name.
        pick("确定", "5");
        assertEquals("5", text(R.id.tv_range_name));

        range.findViewById(R.id.lin_address).performClick();
        // The address row starts AddressSelectActivity for a result; that request's intent is used
        // both to build the selector and to hand its result back.
        ShadowActivity.IntentForResult request = shadowOf(range).getNextStartedActivityForResult();
        assertEquals(AddressSelectActivity.class.getName(), request.intent.getComponent().getClassName());
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class, request.intent).setup().get();
        select.findViewById(R.id.lin_address).performClick();
        // Choosing 广东省 and 广州市 and then typing 惠民 is expected to list exactly one place.
        pick("确定", "广东省", "广州市");
        ((EditText) select.findViewById(R.id.et_content)).setText("惠民");
        RecyclerView places = select.findViewById(R.id.recycler_view);
        waitUntil(() -> places.getChildCount() == 1);
        places.getChildAt(0).performClick();
        // Robolectric does not deliver a result to the starting activity by itself, so the
        // selector's result code and intent are passed to range by hand.
        shadowOf(range).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("惠民超市", text(R.id.tv_address_name));

        range.findViewById(R.id.lin_range).performClick();
        pick("确定", "2");
        ((EditText) range.findViewById(R.id.et_content)).setText("超市");
        // With radius 2 and keyword 超市, the collection is done once both the counter and the list
        // show ten places.
        range.findViewById(R.id.lin_collection).performClick();
        waitUntil(() -> "10".equals(text(R.id.tv_num)) && ((RecyclerView) range.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 10);
        assertEquals("10", text(R.id.tv_number));
        // Preferences key 范围采集 holds a JSON object whose 超市 member is itself a JSON array string;
        // it holds ten places, the picked 惠民超市 first.
        JSONArray saved = new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(range, "范围采集", "")).getString("超市"));
        assertEquals(10, saved.length());
        assertEquals("惠民超市", saved.getJSONObject(0).getString("name"));

        ((Switch) range.findViewById(R.id.switch_map)).setChecked(true);
        assertEquals(View.VISIBLE, range.findViewById(R.id.rl_list).getVisibility());
        assertEquals(View.GONE, range.findViewById(R.id.rl_map).getVisibility());
        // The tap on ll_more comes only after at least 600 ms of wall-clock time have passed.
        long end = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > end);
        range.findViewById(R.id.ll_more).performClick();
        assertEquals(CollectionManagementActivity.class.getName(), TestApp.started());
    }

    @Test
    public void aRadiusIsChosenBeforeAnyPlaceIsKnown() {
        // No permission is granted here, yet the radius picker still works and shows "5".
        open();
        range.findViewById(R.id.lin_range).performClick();
        pick("确定", "5");
        assertEquals("5", text(R.id.tv_range_name));
    }

    @Test
    public void refusesWithoutAddressOrKeywordAndTellsOfADeniedLocation() {
        open();
        // The denial is delivered straight to the callback with request code 200 and brings the
        // toast asking to enable location in settings.
        range.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        // Collection first requires an address; after a hand-made result with address, latitude
        // and longitude as strings, it asks for a keyword instead.
        range.findViewById(R.id.lin_collection).performClick();
        assertEquals("请选择具体查询地址", ShadowToast.getTextOfLatestToast());
        Intent picked = new Intent().putExtra("address", "惠民超市").putExtra("latitude", "23.1291").putExtra("longitude", "113.3285");
        range.findViewById(R.id.lin_address).performClick();
        shadowOf(range).receiveResult(shadowOf(range).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        range.findViewById(R.id.lin_collection).performClick();
        assertEquals("请输入具体关键字", ShadowToast.getTextOfLatestToast());
    }
}
