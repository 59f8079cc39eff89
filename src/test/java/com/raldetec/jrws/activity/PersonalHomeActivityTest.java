/*
 * Starts the personal page directly with a profile in its extras, with a logged-in account and a
 * local backend, and checks where each row leads. open() varies only is_user_real, which decides
 * the badge shown and where the real-name row goes. Each click is followed at once by reading the
 * next started activity, so every assertion sees the intent that click produced.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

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

/**
 * actPZ-01/02 the personal page (个人信息): nothing in the app starts it, so it is started by
 * intent with the profile; its rows route by the real-name state.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalHomeActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.login(app);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * qq and invite_url are sent empty; name and invite_code are checked again in the intents the
     * rows start.
     */
    private PersonalHomeActivity open(String isUserReal) {
        Intent intent = new Intent(app, PersonalHomeActivity.class).putExtra("name", "演示用户").putExtra("qq", "")
                .putExtra("is_user_real", isUserReal).putExtra("invite_code", "100001").putExtra("invite_url", "");
        return Robolectric.buildActivity(PersonalHomeActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheStateAndOpensEachRowsScreen() {
        PersonalHomeActivity page = open("0");
        assertEquals("个人信息", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(page.findViewById(R.id.image_unnamed).isShown());
        page.findViewById(R.id.lin_home).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateUserMaterialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("演示用户", intent.getStringExtra("name"));
        // For state "0" the real-name row opens the verification form and passes the state on.
        page.findViewById(R.id.lin_user_name).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("0", intent.getStringExtra("is_user_real"));
        page.findViewById(R.id.lin_code).performClick();
        intent = shadowOf(app).getNextStartedActivity();
        assertEquals(InviteCodeActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("100001", intent.getStringExtra("invite_code"));
        // The address row opens the address list and also finishes the page.
        page.findViewById(R.id.lin_receipt_address).performClick();
        assertEquals(MyAddressActivity.class.getName(), started());
        assertTrue(page.isFinishing());
    }

    @Test
    public void theRealNameRowFollowsTheState() {
        // State "1" shows its pending badge, and its real-name row jumps to the success screen and
        // finishes the page, as the certification hub does.
        PersonalHomeActivity review = open("1");
        assertTrue(review.findViewById(R.id.image_under_review).isShown());
        review.findViewById(R.id.lin_user_name).performClick();
        assertEquals(LdentityVerificationSuccessActivity.class.getName(), started());
        assertTrue(review.isFinishing());

        // State "2" has no badge check; its row reopens the verification form, passing "2".
        PersonalHomeActivity passed = open("2");
        TestApp.settle();
        passed.findViewById(R.id.lin_user_name).performClick();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("2", intent.getStringExtra("is_user_real"));

        // State "3" shows the audit-failure badge and routes to the error screen.
        PersonalHomeActivity failed = open("3");
        assertTrue(failed.findViewById(R.id.image_audit_failure).isShown());
        failed.findViewById(R.id.lin_user_name).performClick();
        assertEquals(LdentityVerificationErrorActivity.class.getName(), started());
    }
}
