/*
 * Runs the classification collection screen, opened from the lin_fen_lei tile, against a backend
 * started fresh for each test. chooseTianhe() sets the region. A collection then runs either for a
 * fixed type picked in a dialog or for a keyword typed into et_content. The results are read from
 * three places: the count in tv_num, the list adapter, and the JSON kept in SharedPreferences
 * under 分类采集. saved() reads that JSON, where each type or keyword has its own key.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actAD-19 分类采集: the region, a fixed type or a keyword, the collection and its messages. */
@RunWith(RobolectricTestRunner.class)
public class ClassificationCollectionActivityTest {

    private BackendServer backend;
    private ClassificationCollectionActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        screen = Robolectric.buildActivity(ClassificationCollectionActivity.class, TestApp.yunTuoKeTile(R.id.lin_fen_lei)).setup().get();
        // The main screen's 我的 tab has asked the logged-out user to log in: count this screen's toasts only.
        ShadowToast.reset();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private String text(int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Taps 地区 until the picker opens (the screen reads the districts on a thread as it opens, and till then a tap only says so), then picks 天河区. */
    private void chooseTianhe() {
        TestApp.tapUntilLoaded(screen.findViewById(R.id.lin_address), "地址数据加载中，请稍候");
        pick("确定", "广东省", "广州市", "天河区");
    }

    private JSONArray saved(String key) throws Exception {
        // getString throws a JSONException if nothing was collected under the key. This also
        // happens if the preference is missing, because then the empty default string is parsed.
        return new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(screen, "分类采集", "")).getString(key));
    }

    @Test
    public void collectsByTypeOrByKeyword() throws Exception {
        chooseTianhe();
        assertEquals("广东省广州市天河区", text(R.id.tv_address_name));
        screen.findViewById(R.id.lin_type).performClick();
        // The types fill into the dialog after it opens, so the test waits until 桶装水 is shown
        // before clicking it.
        waitUntil(() -> TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "桶装水") != null);
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "桶装水").performClick();
        assertEquals("桶装水", text(R.id.tv_type_name));
        screen.findViewById(R.id.lin_collection).performClick();
        // 正在采集请稍等... is shown at once, and 采集成功 arrives after the request returns.
        assertEquals("正在采集请稍等...", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> "采集成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("2", text(R.id.tv_num));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        assertEquals("珠江桶装水配送站", saved("桶装水").getJSONObject(0).getString("name"));
        assertEquals(2, saved("桶装水").length());

        EditText keyword = screen.findViewById(R.id.et_content);
        keyword.requestFocus();
        // Focusing the keyword field clears the type that was chosen.
        assertEquals("请选择类型", text(R.id.tv_type_name));
        keyword.setText("美睫");
        screen.findViewById(R.id.lin_collection).performClick();
        // The latest toast still reads 采集成功 from the first collection, so the count of shown
        // toasts is what tells the second collection's result apart.
        waitUntil(() -> "采集成功".equals(ShadowToast.getTextOfLatestToast()) && "2".equals(text(R.id.tv_num)) && ShadowToast.shownToastCount() == 4);
        assertEquals("花城美睫工作室", saved("美睫").getJSONObject(0).getString("name"));
        // The keyword results are kept under their own key, and the two 桶装水 entries are left as
        // they were.
        assertEquals(2, saved("桶装水").length());
        assertEquals(View.GONE, screen.findViewById(R.id.lin_member).getVisibility());

        // Lets at least 600 ms of wall-clock time pass before the tap on ll_more.
        long end = System.currentTimeMillis() + 600;
        waitUntil(() -> System.currentTimeMillis() > end);
        screen.findViewById(R.id.ll_more).performClick();
        assertEquals(CollectionManagementActivity.class.getName(), TestApp.started());
    }

    @Test
    public void refusesWithoutAddressOrWhatAndTellsOfNothingFound() {
        screen.findViewById(R.id.lin_collection).performClick();
        assertEquals("请选择具体查询地址", ShadowToast.getTextOfLatestToast());
        chooseTianhe();
        screen.findViewById(R.id.lin_collection).performClick();
        // With the region set, the screen still asks for either a type or a keyword.
        assertEquals("请选择具体查询类型或输入关键字搜索", ShadowToast.getTextOfLatestToast());
        ((EditText) screen.findViewById(R.id.et_content)).setText("游艇");
        screen.findViewById(R.id.lin_collection).performClick();
        waitUntil(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        // A keyword with no matches reports 未找到结果 and leaves the count at 0.
        assertEquals("0", text(R.id.tv_num));
    }
}
