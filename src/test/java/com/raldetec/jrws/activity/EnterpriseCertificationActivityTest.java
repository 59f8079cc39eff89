/*
 * Drives the enterprise certification form under Robolectric against a backend that each test
 * starts in setUp and stops in tearDown. The first test walks the submit checks one missing field
 * at a time, then follows the success screen and reads is_business_real "1" back from the backend.
 * The second test applies, records a review and opens the form from the My tab. It checks the
 * refusal screen's resubmit path and, after approval, a read-only form. The helpers open the
 * screen with a state extra, click submit and wait for an exact toast, and type into a field.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;

/** actEO-02..05: enterprise certification: the form and its upload, the state it shows, the result screens. */
@RunWith(RobolectricTestRunner.class)
public class EnterpriseCertificationActivityTest {

    /**
     * Acts as the photo album; setUp puts licence.jpg into it so that answerAlbum in the submit
     * test has a picture to pick.
     */
    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // The backend comes up first, then the album photo, then a login on the application
        // context; both tests run as that logged-in user.
        backend = TestApp.startBackend();
        TestApp.photos(album.getRoot(), "licence.jpg");
        TestApp.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Builds and resumes the form with the is_business_real extra set to the given state; the
     * submit test passes "0" and later reads "1" back from the backend.
     */
    private static EnterpriseCertificationActivity open(String state) {
        return Robolectric.buildActivity(EnterpriseCertificationActivity.class,
                new Intent().putExtra("is_business_real", state)).setup().get();
    }

    /**
     * The test moves on only once this exact text is the latest toast, so each call proves which
     * check refused the submit.
     */
    private static void submit(EnterpriseCertificationActivity activity, String toast) {
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void type(EnterpriseCertificationActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void submitsTheEnterprise() throws Exception {
        EnterpriseCertificationActivity activity = open("0");
        // Each submit fills one more field, so the toasts show the order of the checks: name,
        // number, photo, then number format.
        submit(activity, "请输入企业名称");
        type(activity, R.id.et_enterprise_name, "示例科技有限公司");
        submit(activity, "请输入企业证件号码");
        type(activity, R.id.et_enterprise_number, "12345");
        submit(activity, "请上传企业照片");
        activity.findViewById(R.id.image_enterprise).performClick();
        TestApp.answerAlbum(activity, "licence.jpg");
        // The 5-character number passes the presence check but is refused here; the 18-character
        // 91110000MA01ABCD2X is then accepted.
        submit(activity, "企业证件号码应为18位统一社会信用代码");
        type(activity, R.id.et_enterprise_number, "91110000MA01ABCD2X");
        submit(activity, "提交成功");
        waitUntil(activity::isFinishing);
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(EnterpriseCertificationSuccessActivity.class.getName(), success.getComponent().getClassName());
        // Reads the stored user through the app's own service, so the new state is checked on the
        // backend, not just on screen.
        assertEquals("1", ServiceFactory.getService(activity).getUserInfo().execute().body().getData().getIs_business_real());

        // Builds the success screen from the very intent the form started, so whatever extras it
        // reads come from the form.
        EnterpriseCertificationSuccessActivity done = Robolectric.buildActivity(EnterpriseCertificationSuccessActivity.class, success).setup().get();
        done.findViewById(R.id.lin_back).performClick();
        assertTrue(done.isFinishing());
    }

    @Test
    public void aReviewShowsFromTheMyTab() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.applyEnterprise(app);
        // Review result "3" leads to the refusal screen; result "2" further down leads to the
        // read-only form.
        TestApp.review("13800000001", "enterprise", "3");
        TestApp.myTab().findViewById(R.id.lin_enterprise).performClick();
        EnterpriseCertificationErrorActivity error = TestApp.next(EnterpriseCertificationErrorActivity.class);
        error.findViewById(R.id.lin_resubmit).performClick();
        assertTrue(error.isFinishing());
        EnterpriseCertificationActivity again = TestApp.next(EnterpriseCertificationActivity.class);
        assertNull(TestApp.started()); // the form, not the refusal again
        again.findViewById(R.id.image_enterprise).performClick();
        assertNotNull(shadowOf(again).getNextStartedActivityForResult()); // the photo can be chosen anew

        // Approved, the form shows the real-name record, read-only.
        TestApp.applyRealName(app);
        // The enterprise is applied for again after the real-name application, so that the
        // approval below applies to a fresh record.
        TestApp.applyEnterprise(app);
        TestApp.review("13800000001", "enterprise", "2");
        TestApp.myTab().findViewById(R.id.lin_enterprise).performClick();
        EnterpriseCertificationActivity activity = TestApp.next(EnterpriseCertificationActivity.class);
        // The record arrives asynchronously; the submit button turning GONE is the sign that the
        // read-only state has loaded.
        waitUntil(() -> activity.findViewById(R.id.lin_submit).getVisibility() == View.GONE);
        assertEquals("李四", ((EditText) activity.findViewById(R.id.et_enterprise_name)).getText().toString());
        assertEquals("110105194912310021", ((EditText) activity.findViewById(R.id.et_enterprise_number)).getText().toString());
    }
}
