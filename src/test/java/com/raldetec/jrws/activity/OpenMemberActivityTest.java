/*
 * Builds the membership screen with no extras and checks the gold tier, the second of four tier
 * rows: its name, its price, its benefits link and its open button.
 */
package com.raldetec.jrws.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** 开通会员 (actAD-26), opened without extras as MyFragment's 开通会员 and the 云拓客 screens open it. */
@RunWith(RobolectricTestRunner.class)
public class OpenMemberActivityTest {

    @Test
    public void eachTierLeadsToItsBenefitsAndToItsPurchase() {
        OpenMemberActivity activity = Robolectric.buildActivity(OpenMemberActivity.class).setup().get();
        LinearLayout tiers = activity.findViewById(R.id.lin_member);
        // The tier rows are inflated into lin_member; four children are expected.
        assertEquals(4, tiers.getChildCount());
        View gold = tiers.getChildAt(1);
        assertEquals("金卡会员", ((TextView) gold.findViewById(R.id.tv_member_name)).getText().toString());
        assertEquals("￥698", ((TextView) gold.findViewById(R.id.tv_member_price)).getText().toString());

        // The benefits link of child index 1 opens the tier page with position 2.
        gold.findViewById(R.id.lin_rights).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PurchasingMemberActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("position", 0));

        // The open button passes the price without its currency sign as the string amount "698",
        // and level "2", the same number as the benefits position.
        gold.findViewById(R.id.lin_open).performClick();
        intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ImmediatelyOpenMemberActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("698", intent.getStringExtra("amount"));
        assertEquals("2", intent.getStringExtra("level"));
    }
}
