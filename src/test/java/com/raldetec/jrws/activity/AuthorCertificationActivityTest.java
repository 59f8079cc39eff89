package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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
        submit(activity, "请先完成个人实名认证");
        View badge = activity.findViewById(R.id.image_not_certification);
        assertEquals(View.VISIBLE, badge.getVisibility());
        badge.performClick();
        Intent verify = shadowOf(activity).getNextStartedActivity();
        assertEquals(LdentityVerificationActivity.class.getName(), verify.getComponent().getClassName());
        assertEquals("1", verify.getStringExtra("is_user_real"));
    }

    @Test
    public void appliesWithTheLinkAndPicture() throws Exception {
        AuthorCertificationActivity activity = open("2");
        TestApp.login(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_certification).getVisibility());
        submit(activity, "请填写文章链接地址");
        ((EditText) activity.findViewById(R.id.et_url)).setText("https://news.example/a/1");
        submit(activity, "请选择图片");
        activity.findViewById(R.id.image).performClick();
        TestApp.answerAlbum(activity, "work.jpg");
        submit(activity, "提交成功，请等待审核");
        assertEquals("0", ServiceFactory.getService(activity).getUserInfo().execute().body().getData().getAuthor_status());
        submit(activity, "作者认证已提交，请勿重复提交");
    }
}
