/*
 * Drives the address picker through a city choice, a keyword with no hits and one with hits, then
 * checks the result Intent of the tapped place and that a fresh screen restores the last city and
 * results. Each test starts its own backend before and stops it after.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.pick;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actAD-11 选择地址: a city and a keyword; a place picked goes back with its position; the last search comes back. */
@RunWith(RobolectricTestRunner.class)
public class AddressSelectActivityTest {

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void findsPlacesInTheCityAndGivesThePickedOneBack() {
        AddressSelectActivity select = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        select.findViewById(R.id.lin_address).performClick();
        // The picker is answered with the confirm label, then the province and the city in order;
        // the label then joins them with no separator.
        pick("确定", "广东省", "深圳市");
        assertEquals("广东省深圳市", ((TextView) select.findViewById(R.id.tv_address_name)).getText().toString());
        ((EditText) select.findViewById(R.id.et_content)).setText("游艇");
        // Setting the text alone starts the search with no button press, so the test waits for the
        // toast instead of asserting at once.
        waitUntil(() -> "未找到结果".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) select.findViewById(R.id.et_content)).setText("超市");
        RecyclerView places = select.findViewById(R.id.recycler_view);
        waitUntil(() -> places.getChildCount() == 4);
        // Index 1 is the second of the four rows, so this depends on the order the backend
        // returns.
        assertEquals("莲花山便民超市", ((TextView) places.getChildAt(1).findViewById(R.id.tv_poi_name)).getText().toString());
        places.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        Intent result = shadowOf(select).getResultIntent();
        assertEquals("莲花山便民超市", result.getStringExtra("address"));
        // Coordinates come back as string extras, so the exact text "22.553" is compared.
        assertEquals("22.553", result.getStringExtra("latitude"));
        assertEquals("114.061", result.getStringExtra("longitude"));

        AddressSelectActivity again = Robolectric.buildActivity(AddressSelectActivity.class).setup().get();
        // The reopened screen shows only the city, not province and city joined, and reloads four
        // rows with nothing typed.
        assertEquals("深圳市", ((TextView) again.findViewById(R.id.tv_address_name)).getText().toString());
        RecyclerView restored = again.findViewById(R.id.recycler_view);
        waitUntil(() -> restored.getChildCount() == 4);
    }
}
