/*
 * Runs the same-city number generation screen, opened with the intent from TestApp.yunTuoKeTile
 * for the lin_tong_cheng tile, against a backend started fresh for each test. choose() taps a row
 * and picks items in the picker dialog that opens, then confirms with 确定. generate() taps the
 * generate button and checks the toast right away. Each choice depends on the ones before it: the
 * head needs the operator, and the segment needs the city and the head. The generated numbers are
 * checked in three places: the toast, the JSON kept in SharedPreferences under 同城采集 with the
 * segment as the key, and the collection management screen that the generation starts.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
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

import java.util.HashSet;
import java.util.Set;

import backend.BackendServer;

/** actAD-20 同城采集: operator, city, head, segment, 靓号, count, order or random; the numbers made are kept and shown. */
@RunWith(RobolectricTestRunner.class)
public class CityWideActivityTest {

    private BackendServer backend;
    private CityWideActivity screen;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        screen = Robolectric.buildActivity(CityWideActivity.class, TestApp.yunTuoKeTile(R.id.lin_tong_cheng)).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The items are given in the picker's column order, for example 广东省 and then 广州市. settle()
     * lets the picker's callbacks run before the next step.
     */
    private void choose(int row, String... items) {
        screen.findViewById(row).performClick();
        pick("确定", items);
        TestApp.settle();
    }

    private void generate(String expectedToast) {
        screen.findViewById(R.id.generate_btn).performClick();
        // The toast is read right after the click, so this fits only the refusals, which show
        // their message at once.
        assertEquals(expectedToast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void makesNumbersOfASegmentAndShowsThemInTheManagement() throws Exception {
        choose(R.id.lin_operator, "中国移动");
        choose(R.id.lin_city, "广东省", "广州市");
        choose(R.id.lin_phonehead, "138");
        choose(R.id.lin_phone, "1380201");
        assertEquals("1380201", ((TextView) screen.findViewById(R.id.phone_tv)).getText().toString());
        ((EditText) screen.findViewById(R.id.good_mobile_et)).setText("88");
        choose(R.id.lin_number, "50");
        ((RadioButton) screen.findViewById(R.id.radioRandom)).setChecked(true);
        screen.findViewById(R.id.generate_btn).performClick();
        // The numbers are made after the click returns, so the test waits for the final toast
        // instead of calling generate().
        waitUntil(() -> "已生成50个号码".equals(ShadowToast.getTextOfLatestToast()));

        Intent shown = shadowOf(screen).getNextStartedActivity();
        assertEquals(CollectionManagementActivity.class.getName(), shown.getComponent().getClassName());
        assertEquals("1380201", shown.getStringExtra("phone_segment"));
        // The stored value is a JSON object with one key per segment. Each key maps to a string
        // that is itself a JSON array of objects with phone and name.
        JSONArray saved = new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(screen, "同城采集", "")).getString("1380201"));
        Set<String> phones = new HashSet<>();
        for (int i = 0; i < saved.length(); i++) {
            String phone = saved.getJSONObject(i).getString("phone");
            // The 7-digit segment plus 4 more digits gives an 11-digit number, for example 1380201
            // followed by 4 digits.
            assertTrue(phone, phone.matches("1380201\\d{4}") && phone.contains("88"));
            phones.add(phone);
        }
        // Putting the numbers in a set proves that all 50 are different from each other.
        assertEquals(50, phones.size());
        // The name is the city followed by the operator.
        assertEquals("广州市中国移动", saved.getJSONObject(0).getString("name"));

        // The screen is opened with the intent the generation started, so it receives the same
        // phone_segment extra.
        CollectionManagementActivity management = Robolectric.buildActivity(CollectionManagementActivity.class, shown).setup().get();
        assertEquals("同城采集", ((TextView) management.findViewById(R.id.tv_collection_name)).getText().toString());
        assertEquals("1380201", ((TextView) management.findViewById(R.id.tv_type_name)).getText().toString());
        assertEquals("50", ((TextView) management.findViewById(R.id.tv_num)).getText().toString());
        assertEquals(50, ((RecyclerView) management.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    @Test
    public void eachChoiceIsAskedForInTurn() throws Exception {
        generate("请选择运营商");
        screen.findViewById(R.id.lin_phonehead).performClick();
        assertEquals("请先选择运营商", ShadowToast.getTextOfLatestToast());
        choose(R.id.lin_operator, "中国电信");
        generate("请选择城市");
        screen.findViewById(R.id.lin_phone).performClick();
        assertEquals("请先选择城市和号码头", ShadowToast.getTextOfLatestToast());
        choose(R.id.lin_city, "浙江省", "杭州市");
        generate("请选择号码头");
        choose(R.id.lin_phonehead, "189");
        generate("请选择号码段");
        choose(R.id.lin_phone, "1890571");
        generate("请选择生成数量");
        choose(R.id.lin_number, "100");
        screen.findViewById(R.id.generate_btn).performClick();
        waitUntil(() -> "已生成100个号码".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray saved = new JSONArray(new JSONObject((String) SharedPreferencesUtils.get(screen, "同城采集", "")).getString("1890571"));
        // Random is left unchecked, so 100 numbers come out in order, from suffix 0000 through
        // 0099.
        assertEquals("18905710000", saved.getJSONObject(0).getString("phone"));
        assertEquals("18905710099", saved.getJSONObject(99).getString("phone"));
    }

    @Test
    public void aLostConnectionIsToldAndLeavesAnEmptySegmentChoice() {
        choose(R.id.lin_operator, "中国移动");
        choose(R.id.lin_city, "广东省", "广州市");
        // The backend is stopped after the city is chosen, so picking the head makes the segment
        // request fail.
        backend.stop();
        // The reset means the wait below passes only on a toast shown after the failure.
        ShadowToast.reset();
        choose(R.id.lin_phonehead, "138");
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        screen.findViewById(R.id.lin_phone).performClick();
        // The segment picker still opens, but with nothing loaded. Confirming it leaves phone_tv
        // empty.
        waitUntil(() -> TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "选择号码段") != null);
        TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals("", ((TextView) screen.findViewById(R.id.phone_tv)).getText().toString());
    }
}
