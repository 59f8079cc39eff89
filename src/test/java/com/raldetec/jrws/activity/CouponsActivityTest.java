/*
 * Checks the two coupon screens, each built from the intent extra it is given. The cash coupon
 * test logs in against a fresh backend and waits for the records to load. The discount coupon
 * screen only shows the count it received.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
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
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/** actAD-08 the cash coupons and their records, and the discount coupons (frag1-21's extras). */
@RunWith(RobolectricTestRunner.class)
public class CouponsActivityTest {

    private BackendServer backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void cashCouponsShowTheirRecords() throws Exception {
        TestApp.login(context);
        // The balance comes straight from the cash_coupons extra, and the screen does not fetch
        // it.
        Intent intent = new Intent(context, CashCouponsActivity.class).putExtra("cash_coupons", "15.00");
        CashCouponsActivity activity = Robolectric.buildActivity(CashCouponsActivity.class, intent).setup().get();
        assertEquals("现金券", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("15.00", ((TextView) activity.findViewById(R.id.tv_emb)).getText().toString());
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The records arrive from the backend after setup(). The 2024-03-08 record is shown above
        // the 2024-03-01 one.
        waitUntil(() -> list.getChildCount() == 2);
        assertEquals("[购物抵扣, 2024-03-08 15:20:00, -5.00]", TestApp.texts(list.getChildAt(0)).toString());
        assertEquals("[新用户现金券, 2024-03-01 10:00:00, +20.00]", TestApp.texts(list.getChildAt(1)).toString());
    }

    @Test
    public void discountCouponsShowTheirCount() {
        Intent intent = new Intent(context, DiscountCouponActivity.class).putExtra("discount_coupon", "3");
        DiscountCouponActivity activity = Robolectric.buildActivity(DiscountCouponActivity.class, intent).setup().get();
        assertEquals("优惠券", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The count is the extra as it was passed, and this test needs no login.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_discount_coupon)).getText().toString());
        activity.findViewById(R.id.ll_back).performClick();
        // The back button finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
