/*
 * Drives the certification hub with the is_user_real and author_status extras, taps one entry and
 * checks which screen the hub starts and what it passes on. tap() builds and sets up a fresh hub
 * for each call, so each case reads the intent from that hub's own shadow; the author entry routes
 * on author_status and the real-name entry on is_user_real.
 */
package com.raldetec.jrws.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.raldetec.jrws.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * actEO-28: the certification hub routes by is_user_real and author_status; actPZ-42 the waiting
 * screen. The states a review sets are tested from the 我的 tab in LdentityVerificationActivityTest
 * and AuthorCertificationActivityTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MyCertificationActivityTest {

    /** Opens the hub with the extras MyFragment sends and taps one entry. */
    private MyCertificationActivity tap(String isUserReal, String authorStatus, int entry) {
        // Both states travel as strings; the tests use "-1", "" and "0" for the author status and
        // "0" and "1" for the real-name state on the real-name entry.
        Intent intent = new Intent().putExtra("is_user_real", isUserReal).putExtra("author_status", authorStatus);
        MyCertificationActivity activity = Robolectric.buildActivity(MyCertificationActivity.class, intent).setup().get();
        activity.findViewById(entry).performClick();
        return activity;
    }

    @Test
    public void theAuthorEntryFollowsTheAuthorStatus() {
        // A status of "-1" and an empty status both lead to the author form, and is_user_real is
        // passed through unchanged, here "3".
        for (String status : new String[] {"-1", ""}) {
            Intent next = shadowOf(tap("3", status, R.id.lin_enter)).getNextStartedActivity();
            assertEquals(AuthorCertificationActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("3", next.getStringExtra("is_user_real"));
        }
        // Status "0" leads to the waiting screen instead, which is then built from that very
        // intent; its lin_ok button closes it.
        Intent wait = shadowOf(tap("2", "0", R.id.lin_enter)).getNextStartedActivity();
        assertEquals(WaitCertificationActivity.class.getName(), wait.getComponent().getClassName());
        WaitCertificationActivity waiting = Robolectric.buildActivity(WaitCertificationActivity.class, wait).setup().get();
        waiting.findViewById(R.id.lin_ok).performClick();
        assertTrue(waiting.isFinishing());
    }

    @Test
    public void theRealNameEntryFollowsTheRealNameState() {
        // State "0" shows the not-certified badge on the hub, and the tap opens the verification
        // form passing "0" on.
        MyCertificationActivity none = tap("0", "-1", R.id.lin_user_certification);
        assertEquals(View.VISIBLE, none.findViewById(R.id.image_not_certification).getVisibility());
        Intent verify = shadowOf(none).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("0", verify.getStringExtra("is_user_real"));

        // State "1" goes to the success screen and the hub finishes itself as well.
        MyCertificationActivity reviewing = tap("1", "-1", R.id.lin_user_certification);
        assertEquals(LdentityVerificationSuccessActivity.class.getName(),
                shadowOf(reviewing).getNextStartedActivity().getComponent().getClassName());
        assertTrue(reviewing.isFinishing());
    }
}
