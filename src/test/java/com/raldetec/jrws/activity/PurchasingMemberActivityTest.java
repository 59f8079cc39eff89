/*
 * Opens a tier's benefits page with position 3 and checks the URL its web view loads, then taps
 * buy twice: without a token it asks to log in and starts the main screen, and with one it opens
 * the purchase form.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A tier's benefits page (actPZ-05), opened with the position that OpenMemberActivity sends. */
@RunWith(RobolectricTestRunner.class)
public class PurchasingMemberActivityTest {

    @Test
    public void showsTheTierPageAndBuysOnlyWhenLoggedIn() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), PurchasingMemberActivity.class).putExtra("position", 3);
        PurchasingMemberActivity activity = Robolectric.buildActivity(PurchasingMemberActivity.class, open).setup().get();
        // The loaded URL carries the position as its vip parameter.
        assertEquals("http://h5.shop.example/vipRights?vip=3", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());

        activity.findViewById(R.id.lin_purchasing_member).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());

        // Storing "a token" under the "token" key is enough for this check; no backend runs in
        // this test.
        SharedPreferencesUtils.put(activity, "token", "a token");
        activity.findViewById(R.id.lin_purchasing_member).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SubmitPurchasingMemberActivity.class.getName(), intent.getComponent().getClassName());
        // The position is passed on, and received_address_id goes out as an empty string.
        assertEquals(3, intent.getIntExtra("position", 0));
        assertEquals("", intent.getStringExtra("received_address_id"));
    }
}
