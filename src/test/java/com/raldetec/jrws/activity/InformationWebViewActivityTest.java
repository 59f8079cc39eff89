/*
 * Tests the article page for article 1: its web content, its comment list and box, the like and
 * the share sheet. Each test starts a backend and logs in, keeping the token. open builds the
 * screen with the extras a news row passes, reading the comment count from the backend so the
 * counter starts in step. comments() reads the list back through the app's HttpService to check
 * what a post stored. The like tests watch the toasts and the EMB posted on EventBus. One test
 * points the server property at an unreachable address to see a failed like reported.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.httputil.HttpConfig;
import com.raldetec.jrws.httputil.ServiceFactory;
import com.raldetec.jrws.model.CommentListModel;
import com.raldetec.jrws.model.UpdateUserMaterialEventBusModel;
import com.raldetec.jrws.utils.EventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** actEO-12..16: the article page: the page itself, its comments, like and share. */
@RunWith(RobolectricTestRunner.class)
public class InformationWebViewActivityTest {

    /** Receives the EMB that the page posts after a like. */
    public static class EmbSubscriber {
        /**
         * Holds the latest EMB value received; it is null until a like's event arrives.
         */
        String emb;

        @Subscribe
        public void onEvent(UpdateUserMaterialEventBusModel model) {
            emb = model.getEMB();
        }
    }

    private BackendServer backend;
    /**
     * Kept so that a test can recreate the activity the way a rotation does.
     */
    private ActivityController<InformationWebViewActivity> controller;
    private InformationWebViewActivity activity;
    /**
     * The login token, which goes into the intent and is expected in the page URL.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        token = TestApp.login(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** Opens article 1 with the extras a news row gives. */
    private void open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InformationWebViewActivity.class);
        intent.putExtra("id", "1");
        intent.putExtra("token", token);
        // The count is taken from the backend when the screen opens, so the list header and
        // counter match the stored comments.
        intent.putExtra("comment_num", String.valueOf(comments().size()));
        // like_num "7" and is_like "0" are the starting point the like tests count from: one like
        // shows 8.
        intent.putExtra("like_num", "7");
        intent.putExtra("title", "市区新增三条公交线路 下月起试运行");
        intent.putExtra("src", "今日网事");
        intent.putExtra("pic", "");
        intent.putExtra("is_like", "0");
        // setup takes the activity through create, start and resume, so its views are ready once
        // it returns.
        controller = Robolectric.buildActivity(InformationWebViewActivity.class, intent).setup();
        activity = controller.get();
    }

    private List<CommentListModel.DataBean.CommentListBean> comments() {
        Map<String, Object> query = new HashMap<>();
        query.put("article_id", "1");
        // Checked exceptions, and a null body's NullPointerException, are rethrown as
        // AssertionError, so callers need no throws clause.
        try {
            return ServiceFactory.getService(RuntimeEnvironment.getApplication()).getCommentList(query).execute().body().getData().getComment_list();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheArticlePageOfTheUser() {
        open();
        WebView page = activity.findViewById(R.id.web_view);
        // The loaded URL joins the page address with the login token and article id 1.
        assertEquals("https://h5.newsapp.example/newsDetail?token=" + token + "&id=1", shadowOf(page).getLastLoadedUrl());
        // The tap on another site's link is reported true, and the loaded URL stays the same
        // afterwards, so the view does not navigate there.
        assertTrue(TestApp.tapLink(page, "https://elsewhere.example/"));
        assertEquals("https://h5.newsapp.example/newsDetail?token=" + token + "&id=1", shadowOf(page).getLastLoadedUrl());
        // The header shows the src extra, not the article title.
        assertEquals("今日网事", text(R.id.tv_title));
        assertEquals("7", text(R.id.tv_like));
    }

    @Test
    public void listsAndPostsComments() {
        open();
        int before = comments().size();
        activity.findViewById(R.id.lin_comment).performClick();
        Dialog list = TestApp.dialogWith(R.id.tv_comment_num);
        // The list header carries before, the backend count at open time.
        assertEquals("全部评论（" + before + "）", ((TextView) list.findViewById(R.id.tv_comment_num)).getText().toString());

        list.findViewById(R.id.lin_edit).performClick();
        // The input box is a DialogFragment tagged "comment" that is added after the tap, so the
        // test waits for it by tag.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Dialog input = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        input.findViewById(R.id.tv_send).performClick();
        // Empty text is refused with a toast and nothing is posted.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_comment)).setText("线路很方便");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast()));
        // The counter and the backend count both rise by one, and the new comment comes back first
        // in the list.
        assertEquals(String.valueOf(before + 1), text(R.id.tv_comment));
        assertEquals(before + 1, comments().size());
        assertEquals("线路很方便", comments().get(0).getContent());
    }

    @Test
    public void theCommentBoxClosesWhenTheScreenTurns() {
        open();
        activity.findViewById(R.id.lin_comment).performClick();
        TestApp.dialogWith(R.id.tv_comment_num).findViewById(R.id.lin_edit).performClick();
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") != null);
        // recreate destroys and rebuilds the activity as a configuration change does; after
        // settle, the rebuilt fragment manager must not hold the comment box.
        activity = controller.recreate().get();
        TestApp.settle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("comment"));
    }

    @Test
    public void likesOnceAndEarnsEmb() {
        EmbSubscriber subscriber = new EmbSubscriber();
        EventBusUtils.register(subscriber);
        open();
        activity.findViewById(R.id.lin_like).performClick();
        // The first like posts EMB "1.00" by event; the test waits for it before checking the
        // toast.
        waitUntil(() -> "1.00".equals(subscriber.emb));
        assertEquals("点赞成功!", ShadowToast.getTextOfLatestToast());
        assertEquals("8", text(R.id.tv_like));
        // The second tap's toast is asserted at once, so it is refused without a round trip.
        activity.findViewById(R.id.lin_like).performClick();
        assertEquals("文章已点赞!", ShadowToast.getTextOfLatestToast());
        EventBusUtils.unregister(subscriber);

        // A new screen opened with is_like "0" still asks the server, which answers already-liked
        // and leaves the count at 7.
        open();
        activity.findViewById(R.id.lin_like).performClick();
        waitUntil(() -> "已点赞".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("7", text(R.id.tv_like));
    }

    /** A like that cannot reach the server is told and closes the loading dialog; the next tap sends it. */
    @Test
    public void aLikeThatCannotBeSentIsTold() {
        open();
        int toasts = ShadowToast.shownToastCount();
        // Loopback port 1 makes the like fail to connect; setting the property back to
        // backend.url() lets the next tap succeed.
        System.setProperty(HttpConfig.SERVER_PROPERTY, "http://127.0.0.1:1/");
        activity.findViewById(R.id.lin_like).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > toasts);
        // The latest dialog is the loading dialog, which must be closed after the failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        System.setProperty(HttpConfig.SERVER_PROPERTY, backend.url());
        activity.findViewById(R.id.lin_like).performClick();
        waitUntil(() -> "点赞成功!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void shareOpensTheShareSheet() {
        open();
        activity.findViewById(R.id.lin_share).performClick();
        Dialog sheet = TestApp.dialogWith(R.id.lin_pengyou);
        sheet.findViewById(R.id.lin_pengyou).performClick();
        // WeChat is not installed here, so the lin_pengyou option answers with a toast instead of
        // sharing.
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        sheet.findViewById(R.id.lin_close).performClick();
        assertFalse(sheet.isShowing());
    }
}
