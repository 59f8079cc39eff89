/*
 * Covers author certification from two starts: an Intent whose is_user_real extra keeps the user
 * unverified, and the flow from the 我的 tab after a real-name application is approved. Submits
 * check each missing field in turn, a successful application sets author_status to "0", a repeat
 * is refused, and reviews with "3" and "2" send the entry back to the form or to a success toast.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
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

/** actAD-16/17: author certification: the real-name gate, the link and picture, the application, the badge. */
@RunWith(RobolectricTestRunner.class)
public class AuthorCertificationActivityTest {

    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.photos(album.getRoot(), "work.jpg");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * The extra sets the real-name state the screen starts in, so this path needs no login.
     */
    private static AuthorCertificationActivity open(String isUserReal) {
        return Robolectric.buildActivity(AuthorCertificationActivity.class,
                new Intent().putExtra("is_user_real", isUserReal)).setup().get();
    }

    private static void submit(AuthorCertificationActivity activity, String toast) {
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void withoutRealNameTheBadgeLeadsToVerification() {
        AuthorCertificationActivity activity = open("1");
        ((EditText) activity.findViewById(R.id.et_url)).setText("https://news.example/a/1");
        // With "1" the form is refused at submit even with a link filled in, and the not-certified
        // badge shows.
        submit(activity, "请先完成个人实名认证");
        View badge = activity.findViewById(R.id.image_not_certification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        // The verification screen is handed the same "1" the form was opened with.
        assertEquals("1", verify.getStringExtra("is_user_real"));
    }

    /** From the 我的 tab, the certification hub's author entry. */
    private static void authorEntry() {
        TestApp.myTab().findViewById(R.id.lin_original).performClick();
        TestApp.next(MyCertificationActivity.class).findViewById(R.id.lin_enter).performClick();
    }

    private static void apply(AuthorCertificationActivity activity) {
        ((EditText) activity.findViewById(R.id.et_url)).setText("https://news.example/a/1");
        activity.findViewById(R.id.image).performClick();
        TestApp.answerAlbum(activity, "work.jpg");
        submit(activity, "提交成功，请等待审核");
    }

    @Test
    public void appliesOnceTheRealNameIsApprovedAndIsReviewed() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestApp.login(app);
        TestApp.applyRealName(app);
        // Approving the real-name application on the backend makes the entry open the form with
        // the certified badge.
        TestApp.review("13800000001", "real_name", "2");
        authorEntry();
        AuthorCertificationActivity activity = TestApp.next(AuthorCertificationActivity.class);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_certification).getVisibility());
        submit(activity, "请填写文章链接地址");
        ((EditText) activity.findViewById(R.id.et_url)).setText("https://news.example/a/1");
        submit(activity, "请选择图片");
        apply(activity);
        // After a successful application author_status reads "0", and the next submit is refused
        // as a duplicate.
        assertEquals("0", ServiceFactory.getService(activity).getUserInfo().execute().body().getData().getAuthor_status());
        submit(activity, "作者认证已提交，请勿重复提交");

        // Refused, the entry opens the application again; approved, it says so.
        TestApp.review("13800000001", "author", "3");
        authorEntry();
        apply(TestApp.next(AuthorCertificationActivity.class));
        TestApp.review("13800000001", "author", "2");
        authorEntry();
        assertEquals("原创作者已认证成功!", ShadowToast.getTextOfLatestToast());
    }
}
