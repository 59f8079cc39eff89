/*
 * Tests the real-name verification form in LdentityVerificationActivity against a per-test
 * backend. Photos are written into a temporary album, picked and uploaded one per card side, and
 * the form is then submitted, with each check identified by the toast it shows. setUp builds the
 * form with is_user_real "0"; apply() and hub() let one test go round a full cycle: submit, review
 * refusal, resubmit, approval, then viewing the approved record from the profile screen. Stored
 * records are read back through ServiceFactory. Uploaded files are fetched from the backend by the
 * last path segment of the address it returned.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.home.HomeActivity;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.PersonalHomeModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import backend.BackendServer;

/** actEO-20..22: real-name verification: the card photos, each uploaded at once, the form, the result screens. */
@RunWith(RobolectricTestRunner.class)
public class LdentityVerificationActivityTest {

    /**
     * JUnit removes this folder after each test, so photos never carry over between tests.
     */
    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;
    private LdentityVerificationActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        // Both photo files exist before the form opens, so the album answers below can pick them
        // by name.
        TestApp.photos(album.getRoot(), "front.jpg", "back.jpg");
        // The "0" extra opens the editable form. The approved case later reaches the same screen
        // with submit hidden.
        activity = Robolectric.buildActivity(LdentityVerificationActivity.class,
                new Intent().putExtra("is_user_real", "0")).setup().get();
        TestApp.login(activity);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void submit(String toast) {
        activity.findViewById(R.id.lin_submit).performClick();
        // The wait ends only on this exact text, so each call both triggers a submit and asserts
        // which check answered.
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks a photo for one side; it is uploaded at once, which shows nothing. */
    private void upload(int side, String name) {
        activity.findViewById(side).performClick();
        // answerAlbum hands back the named file as the pick result. settle() then lets the upload
        // finish before the next step reads or submits.
        TestApp.answerAlbum(activity, name);
        TestApp.settle();
    }

    /** The file the server keeps at an address it gave. */
    private String file(String url) {
        // The server file is looked up by the part after the last '/', and its bytes are read as
        // UTF-8. The assertions below show each photo's content is its own file name, so a stored
        // address can be traced to the file sent for it.
        return new String(backend.file(url.substring(url.lastIndexOf('/') + 1)), StandardCharsets.UTF_8);
    }

    /** The Glide request that an image view shows, as text (it names its address). */
    private static String loading(android.app.Activity activity, int id) {
        // String.valueOf turns a missing tag into "null", so a later contains() check fails rather
        // than throwing.
        return String.valueOf(activity.findViewById(id).getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag));
    }

    @Test
    public void submitsBothSidesAndGoesHome() throws Exception {
        // Submitting an empty form shows the photo check first. Each later submit adds one field
        // and shows the next check in order: photos, name, number.
        submit("请上传照片");
        upload(R.id.image_positive, "front.jpg");
        upload(R.id.image_reverse, "back.jpg");
        submit("请输入真实姓名");
        type(R.id.et_user_name, "张三");
        submit("请输入身份证号码");
        type(R.id.et_number, "11010519491231002X");
        submit("提交成功");
        waitUntil(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // The server's user record has moved from the "0" the form was opened with to "1" after
        // the submit.
        assertEquals("1", ServiceFactory.getService(activity).getUserInfo().execute().body().getData().getIs_user_real());
        PersonalHomeModel.DataBean record = ServiceFactory.getService(activity).getPersonalHome().execute().body().getData();
        assertEquals("张三", record.getReal_name());
        // Tracing each stored address to its file proves the front and back reached the matching
        // fields.
        assertEquals("front.jpg", file(record.getCard_positive()));
        assertEquals("back.jpg", file(record.getCard_side()));
    }

    @Test
    public void theBackPickedFirstIsSentAsTheBack() throws Exception {
        // Picking the back first checks that each upload is tied to the side that was clicked, not
        // to the order of the picks.
        upload(R.id.image_reverse, "back.jpg");
        upload(R.id.image_positive, "front.jpg");
        type(R.id.et_user_name, "张三");
        type(R.id.et_number, "11010519491231002X");
        submit("提交成功");
        PersonalHomeModel.DataBean record = ServiceFactory.getService(activity).getPersonalHome().execute().body().getData();
        assertEquals("front.jpg back.jpg", file(record.getCard_positive()) + " " + file(record.getCard_side()));
    }

    @Test
    public void aCancelledPickAndARefusedNumber() {
        activity.findViewById(R.id.image_positive).performClick();
        // Answering with no file stands for a cancelled pick, which gives its toast at once with
        // no upload.
        TestApp.answerAlbum(activity);
        assertEquals("取消了选择图片", ShadowToast.getTextOfLatestToast());
        upload(R.id.image_positive, "front.jpg");
        upload(R.id.image_reverse, "back.jpg");
        type(R.id.et_user_name, "张三");
        // A five-digit number gets "提交失败" instead of success, though the photos and name are all
        // given.
        type(R.id.et_number, "12345");
        submit("提交失败");
    }

    /** Uploads both sides, fills in 张三 and submits; the form goes home. */
    private void apply() {
        upload(R.id.image_positive, "front.jpg");
        upload(R.id.image_reverse, "back.jpg");
        type(R.id.et_user_name, "张三");
        type(R.id.et_number, "11010519491231002X");
        submit("提交成功");
        waitUntil(activity::isFinishing);
        assertEquals(HomeActivity.class.getName(), TestApp.started());
    }

    /** The certification hub, opened from the 我的 tab. */
    private static MyCertificationActivity hub() {
        TestApp.myTab().findViewById(R.id.lin_original).performClick();
        return TestApp.next(MyCertificationActivity.class);
    }

    @Test
    public void aRefusalLeadsBackToTheFormAndAnApprovalShowsTheRecord() throws Exception {
        apply();
        // The phone's real_name review is set to "3", which the hub below routes to the error
        // screen.
        TestApp.review("13800000001", "real_name", "3");
        hub().findViewById(R.id.lin_user_certification).performClick();
        LdentityVerificationErrorActivity error = TestApp.next(LdentityVerificationErrorActivity.class);
        // Resubmit finishes the error screen and opens a new form. activity is replaced so that
        // apply() drives the new instance.
        error.findViewById(R.id.lin_resubmit).performClick();
        assertTrue(error.isFinishing());
        activity = TestApp.next(LdentityVerificationActivity.class);
        apply();

        // This time the review is set to "2", and the hub shows its certified mark and only a
        // toast on the same row.
        TestApp.review("13800000001", "real_name", "2");
        MyCertificationActivity hub = hub();
        assertEquals(View.VISIBLE, hub.findViewById(R.id.image_certification).getVisibility());
        hub.findViewById(R.id.lin_user_certification).performClick();
        assertEquals("已实名认证", ShadowToast.getTextOfLatestToast());
        TestApp.myTab().findViewById(R.id.lin_update_data).performClick();
        UpdateUserMaterialActivity profile = TestApp.next(UpdateUserMaterialActivity.class);
        // Lets the profile screen's data arrive before its verification row is clicked.
        TestApp.settle();
        profile.findViewById(R.id.lin_user_certification).performClick();
        LdentityVerificationActivity passed = TestApp.next(LdentityVerificationActivity.class);
        // The approved record comes back with name and number filled in and submit hidden. The
        // back image loads from the backend's files address.
        assertEquals("张三", ((EditText) passed.findViewById(R.id.et_user_name)).getText().toString());
        assertEquals("11010519491231002X", ((EditText) passed.findViewById(R.id.et_number)).getText().toString());
        assertEquals(View.GONE, passed.findViewById(R.id.lin_submit).getVisibility());
        assertTrue(loading(passed, R.id.image_reverse).contains("model=" + backend.url() + "files/"));
    }

    @Test
    public void theSubmittedScreen() {
        // Built with no extras: the success screen needs nothing from the form.
        LdentityVerificationSuccessActivity success = Robolectric.buildActivity(LdentityVerificationSuccessActivity.class).setup().get();
        assertEquals("实名认证", ((android.widget.TextView) success.findViewById(R.id.tv_title)).getText().toString());
        success.findViewById(R.id.lin_back).performClick();
        assertTrue(success.isFinishing());
    }
}
