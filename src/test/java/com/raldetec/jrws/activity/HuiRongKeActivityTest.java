/*
 * Checks that HuiRongKeActivity refuses to collect until both a region and a type are chosen, and
 * then loads results. It confirms the region wheels as they open, then picks a type from a dialog
 * whose list fills asynchronously, and finally checks the results list. No backend is started in
 * this test.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** actEO-07 HuiRongKeActivity (started by intent alone): the region wheels, the type dialog, the collection. */
@RunWith(RobolectricTestRunner.class)
public class HuiRongKeActivityTest {

    @Test
    public void collectsOnceARegionAndATypeAreChosen() {
        HuiRongKeActivity screen = Robolectric.buildActivity(HuiRongKeActivity.class).setup().get();
        screen.findViewById(R.id.lin_collection).performClick();
        // The same prompt comes back after the region alone is chosen, which shows that both
        // choices are needed.
        assertEquals("请选择地址或查找类型", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.lin_address).performClick();
        PopupWindow wheels = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Confirming without turning the wheels takes the entries they open on, joined into the
        // region label asserted next.
        wheels.getContentView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("北京市北京市东城区", ((TextView) screen.findViewById(R.id.tv_address_name)).getText().toString());
        screen.findViewById(R.id.lin_collection).performClick();
        assertEquals("请选择地址或查找类型", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.lin_type).performClick();
        Dialog types = TestApp.dialogWith(R.id.recyclerView);
        // The type list fills after the dialog opens, so the test waits for the row before looking
        // it up again and tapping it.
        waitUntil(() -> TestApp.find(types.getWindow().getDecorView(), "桶装水") != null);
        TestApp.find(types.getWindow().getDecorView(), "桶装水").performClick();
        assertEquals("桶装水", ((TextView) screen.findViewById(R.id.tv_type_name)).getText().toString());
        screen.findViewById(R.id.lin_collection).performClick();
        RecyclerView results = screen.findViewById(R.id.recycler_view);
        // Results arrive asynchronously, so the test waits for an adapter and at least one
        // laid-out row, then expects 20 items.
        waitUntil(() -> results.getAdapter() != null && results.getChildCount() > 0);
        assertEquals(20, results.getAdapter().getItemCount());
        assertEquals("高德-意式水果店", ((TextView) results.getChildAt(0).findViewById(R.id.tv_title_name)).getText().toString());
    }
}
