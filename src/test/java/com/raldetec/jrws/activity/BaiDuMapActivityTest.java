/*
 * Exercises the whole-map collection screen, opened with the Intent TestApp.yunTuoKeTile builds
 * for lin_quan_tu after login: a region is picked, a keyword is collected from Baidu, Amap and
 * Tencent, and the per-map counts, the total, the saved JSON and the list are checked. A city
 * gives 30 hits per map, the district 越秀区 gives 12, and 海珠区 gives none from Baidu yet 30 from
 * Amap. Tapping a map tab swaps which map container is visible, and the last test covers the
 * refusals and a denied location permission.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.Manifest;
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
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actAD-18 全图采集: the region, the keyword, the chained searches of the three maps, the list, the saved collection. */
@RunWith(RobolectricTestRunner.class)
public class BaiDuMapActivityTest {

    private BackendServer backend;
    private BaiDuMapActivity map;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        TestApp.storeLevel(RuntimeEnvironment.getApplication());
        map = Robolectric.buildActivity(BaiDuMapActivity.class, TestApp.yunTuoKeTile(R.id.lin_quan_tu)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) map.findViewById(id)).getText().toString();
    }

    /** Taps 地区 until the picker opens (the screen reads the districts on a thread as it opens, and till then a tap only says so), then picks the items. */
    private void chooseAddress(String... items) {
        TestApp.tapUntilLoaded(map.findViewById(R.id.lin_address), "正在加载地址数据");
        pick("确定", items);
    }

    private void collect(String keyword) {
        ((EditText) map.findViewById(R.id.et_content)).setText(keyword);
        // Collection starts on the button tap and reads the keyword from the field at that moment.
        map.findViewById(R.id.lin_collection).performClick();
    }

    @Test
    public void collectsFromTheThreeMapsAndKeepsTheCollection() throws Exception {
        chooseAddress("广东省", "广州市", "全部");
        assertEquals("广东省广州市", text(R.id.tv_address_name));
        assertEquals(View.VISIBLE, map.findViewById(R.id.lin_member).getVisibility());

        collect("超市");
        // Tencent's count is the one waited on; settle then lets remaining work finish before
        // every counter is asserted.
        waitUntil(() -> "(30)".equals(text(R.id.tv_tencent_num)));
        TestApp.settle();
        assertEquals("(30)", text(R.id.tv_baidu_num));
        assertEquals("(30)", text(R.id.tv_gaode_num));
        assertEquals("(30)", text(R.id.tv_tencent_num));
        // 30 from each of three maps gives 90, shown in both tv_num and tv_number.
        assertEquals("90", text(R.id.tv_num));
        assertEquals("90", text(R.id.tv_number));
        // The 全图采集 preference holds a JSON object keyed by keyword whose value is a JSON array
        // stored as a string; it has 30 entries though 90 were found, so not every hit is saved
        // there.
        JSONArray saved = new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(map, "全图采集", "")).getString("超市"));
        assertEquals(30, saved.length());
        assertEquals("惠民超市", saved.getJSONObject(0).getString("name"));
        assertEquals("020-83100000", saved.getJSONObject(0).getString("phone"));

        ((Switch) map.findViewById(R.id.switch_map)).setChecked(true);
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_list).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rl_map).getVisibility());
        RecyclerView list = map.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getChildCount() > 0);
        assertEquals(90, list.getAdapter().getItemCount());
        assertEquals("惠民超市", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title_name)).getText().toString());
        // Masking keeps the first three and last five characters of "020-83100000" with four stars
        // between, giving "020****00000".
        assertEquals("020****00000", ((TextView) list.getChildAt(0).findViewById(R.id.tv_phone)).getText().toString());

        // A second run starts each map from its first page again.
        collect("超市");
        // The total must come back to 90, not 180, so the second run does not add to the first.
        waitUntil(() -> "(30)".equals(text(R.id.tv_tencent_num)) && "90".equals(text(R.id.tv_num)));
        TestApp.settle();
        assertEquals("90", text(R.id.tv_num));

        long end = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > end);
        map.findViewById(R.id.ll_more).performClick();
        assertEquals(CollectionManagementActivity.class.getName(), TestApp.started());
    }

    @Test
    public void aDistrictSearchesTheDistrictAndTheMapsSwitch() {
        chooseAddress("广东省", "广州市", "越秀区");
        collect("超市");
        waitUntil(() -> "(12)".equals(text(R.id.tv_tencent_num)));
        assertEquals("(12)", text(R.id.tv_baidu_num));
        map.findViewById(R.id.lin_teng_xun).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_tengxun_map).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rl_map).getVisibility());
        map.findViewById(R.id.lin_gao_de).performClick();
        assertEquals(View.VISIBLE, map.findViewById(R.id.rl_gaode_map).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.rl_tengxun_map).getVisibility());
    }

    @Test
    public void aDistrictBaiduFindsNothingInStillSearchesAmapAndTencent() throws Exception {
        chooseAddress("广东省", "广州市", "海珠区");
        collect("超市");
        waitUntil(() -> "(30)".equals(text(R.id.tv_gaode_num)));
        TestApp.settle();
        // Baidu finds nothing here, yet the total, the saved array and the list each hold 30, the
        // Amap count.
        assertEquals("(0)", text(R.id.tv_baidu_num));
        assertEquals("30", text(R.id.tv_num));
        assertEquals(30, new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(map, "全图采集", "")).getString("超市")).length());
        assertEquals(30, ((RecyclerView) map.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
    }

    @Test
    public void refusesWithoutAddressOrKeywordAndTellsOfADeniedLocation() {
        // Request code 200 with a denied fine-location result is fed in directly, with no
        // permission dialog.
        map.onRequestPermissionsResult(200, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("未开启定位权限,请手动到设置去开启权限", ShadowToast.getTextOfLatestToast());
        collect("超市");
        // Without a region, collecting is refused before any search.
        assertEquals("请选择具体查询地址", ShadowToast.getTextOfLatestToast());
        chooseAddress("北京市");
        // A keyword of only a space is refused like an empty one, once a region (here just 北京市) is
        // set.
        collect(" ");
        assertEquals("请选择具体查询信息", ShadowToast.getTextOfLatestToast());
    }
}
