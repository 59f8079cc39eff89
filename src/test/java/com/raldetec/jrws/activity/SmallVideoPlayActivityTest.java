/*
 * Tests of the short-video player, a vertical pager of videos. feed reads page one of the
 * recommend list straight from the service. Its result builds the launch intent, and each later
 * call reads the server's current like, follow, comment and share state for comparison.
 * open(position) starts the player with the extras the video grid sends and keeps the tapped
 * page's view in video, which text and icon read from. shown tells which video fills the screen
 * after a drag. Tests that skip login check that each action sends the user to MainActivity.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.started;
import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.raldetec.jrws.MainActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.recommend.RecommendModel;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;

/** actPZ-17..21: the short-video player: comments, likes, follows and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class SmallVideoPlayActivityTest {

    private BackendServer backend;
    private SmallVideoPlayActivity activity;
    /**
     * The view of the page under test. Most tests set it through open, and one test reassigns it
     * after swiping back.
     */
    private View video;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private List<RecommendModel.DataBean> feed() throws Exception {
        Map<String, Object> page = new HashMap<>();
        page.put("page", 1);
        // The call runs synchronously; because each call fetches again, a later call reflects
        // changes made through the player.
        return ServiceFactory.getService(RuntimeEnvironment.getApplication()).getRecommendList(page).execute().body().getData();
    }

    /** Opens the player as the video grid does, on the first video of the feed. */
    private void open() throws Exception {
        open(0);
    }

    /** Opens the player as the video grid does when its video at that position is tapped. */
    private RecyclerView open(int position) throws Exception {
        List<RecommendModel.DataBean> list = feed();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SmallVideoPlayActivity.class);
        // Intent extras need a Serializable, so the list is passed through that cast, in the same
        // form the player receives from the grid.
        intent.putExtra("mList", (Serializable) list);
        intent.putExtra("position", position);
        intent.putExtra("currentPage", 1);
        intent.putExtra("pic", list.get(position).getPic());
        activity = Robolectric.buildActivity(SmallVideoPlayActivity.class, intent).setup().get();
        RecyclerView pages = activity.findViewById(R.id.recycler);
        // The player may bind the page for the start position after setup, so the test waits for
        // its holder before keeping its view.
        waitUntil(() -> pages.findViewHolderForAdapterPosition(position) != null);
        video = pages.findViewHolderForAdapterPosition(position).itemView;
        return pages;
    }

    /** The title of the video that fills the player. */
    private static String shown(RecyclerView pages) {
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getTop() == 0) {
                return ((TextView) pages.getChildAt(i).findViewById(R.id.tv_content)).getText().toString();
            }
        }
        return null;
    }

    @Test
    public void opensAtTheTappedVideoAndSwipesToItsNeighbours() throws Exception {
        List<RecommendModel.DataBean> list = feed();
        RecyclerView pages = open(2);
        assertEquals(list.get(2).getTitle(), shown(pages));
        // Dragging by 60% of the height moves one page: up from 2 reaches 3, and then two downward
        // drags go back to 2 and then to 1.
        TestApp.drag(pages, -pages.getHeight() * 0.6f);
        waitUntil(() -> list.get(3).getTitle().equals(shown(pages)));
        TestApp.drag(pages, pages.getHeight() * 0.6f);
        waitUntil(() -> list.get(2).getTitle().equals(shown(pages)));
        TestApp.drag(pages, pages.getHeight() * 0.6f);
        waitUntil(() -> list.get(1).getTitle().equals(shown(pages)));
    }

    private String text(int id) {
        return ((TextView) video.findViewById(id)).getText().toString();
    }

    @Test
    public void everyActionNeedsLogin() throws Exception {
        open();
        video.findViewById(R.id.lin_like).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        // Without a session, a like shows the login toast and starts MainActivity; the comment
        // count starts it too.
        assertEquals(MainActivity.class.getName(), started());
        video.findViewById(R.id.tv_lin_comment).performClick();
        assertEquals(MainActivity.class.getName(), started());
    }

    /** Opens the player at that video, swipes to the next one and gives its page. */
    private View swipeOn(int position) throws Exception {
        List<RecommendModel.DataBean> list = feed();
        RecyclerView pages = open(position);
        TestApp.drag(pages, -pages.getHeight() * 0.6f);
        // The feed is read before opening so the expected title of position + 1 is known. That
        // position must exist in the feed, or get throws.
        waitUntil(() -> list.get(position + 1).getTitle().equals(shown(pages)));
        return pages.findViewHolderForAdapterPosition(position + 1).itemView;
    }

    @Test
    public void aSwipedToVideoNeedsLoginToo() throws Exception {
        // This checks the login gate on a page reached by swiping, not only on the page the player
        // opened with.
        View next = swipeOn(2);
        next.findViewById(R.id.lin_like).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), started());
    }

    @Test
    public void aLikeCountsOnTheVideoShownAfterSwipingBack() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        List<RecommendModel.DataBean> list = feed();
        swipeOn(2);
        RecyclerView pages = activity.findViewById(R.id.recycler);
        TestApp.drag(pages, pages.getHeight() * 0.6f);
        waitUntil(() -> list.get(2).getTitle().equals(shown(pages)));
        // After swiping back, the holder for position 2 is looked up again instead of reusing the
        // view kept by open.
        video = pages.findViewHolderForAdapterPosition(2).itemView;
        // The like label is a plain integer. For example, if it reads 5, the label must reach 6
        // and the server's like_num for the same feed index must read "6".
        int likes = Integer.parseInt(text(R.id.tv_like));
        video.findViewById(R.id.lin_like).performClick();
        waitUntil(() -> text(R.id.tv_like).equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), feed().get(2).getLike_num());
    }

    @Test
    public void likesTheVideoOnce() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open();
        int likes = Integer.parseInt(text(R.id.tv_like));
        video.findViewById(R.id.lin_like).performClick();
        waitUntil(() -> text(R.id.tv_like).equals(String.valueOf(likes + 1)));
        assertEquals(String.valueOf(likes + 1), feed().get(0).getLike_num());
        assertEquals("1", feed().get(0).getIs_like());

        // A second like is refused with a toast, and the server count stays at the value after the
        // first like.
        video.findViewById(R.id.lin_like).performClick();
        assertEquals("不能取消点赞！", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(likes + 1), feed().get(0).getLike_num());
    }

    @Test
    public void followsAndUnfollowsTheAuthor() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open();
        // The follow flag is "0" or "1" on the server. Each tap toggles it and swaps the icon, so
        // two taps return to "0".
        assertEquals("0", feed().get(0).getIs_follow());
        video.findViewById(R.id.rl_attention).performClick();
        waitUntil(() -> icon(R.id.image_attention) == R.mipmap.been_focused_on);
        assertEquals("1", feed().get(0).getIs_follow());
        video.findViewById(R.id.rl_attention).performClick();
        waitUntil(() -> icon(R.id.image_attention) == R.mipmap.focus_on_1);
        assertEquals("0", feed().get(0).getIs_follow());
    }

    private int icon(int id) {
        // Compares icons by the resource id that Robolectric records for the drawable, not by the
        // image itself.
        return shadowOf(((ImageView) video.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void commentsAreListedPostedAndLiked() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open();
        int comments = Integer.parseInt(text(R.id.tv_lin_comment));
        video.findViewById(R.id.tv_lin_comment).performClick();
        Dialog list = TestApp.dialogWith(R.id.tv_comment_num);
        String header = ((TextView) list.findViewById(R.id.tv_comment_num)).getText().toString();
        // The list header shows the no-comments text when the count is 0, and otherwise the
        // full-list label with the count, for example 3 gives "全部评论（3）".
        assertEquals(comments == 0 ? "暂无评论" : "全部评论（" + comments + "）", header);

        list.findViewById(R.id.lin_edit).performClick();
        // The input box is a DialogFragment tagged "comment" and may be added after the click, so
        // the test waits for the tag before reading its dialog.
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("comment") != null);
        Dialog input = ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("comment")).getDialog();
        input.findViewById(R.id.tv_send).performClick();
        // Sending an empty box only shows the prompt toast.
        assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.et_comment)).setText("拍得真好");
        input.findViewById(R.id.tv_send).performClick();
        waitUntil(() -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        // A posted comment raises the page label and the server's comment_num by one.
        assertEquals(String.valueOf(comments + 1), text(R.id.tv_lin_comment));
        assertEquals(String.valueOf(comments + 1), feed().get(0).getComment_num());

        video.findViewById(R.id.tv_lin_comment).performClick();
        // The list dialog is opened again, and the wait for a dialog other than the first one
        // keeps dialogWith from returning the old list.
        waitUntil(() -> ShadowDialog.getLatestDialog() != list);
        Dialog again = TestApp.dialogWith(R.id.tv_comment_num);
        RecyclerView rows = again.findViewById(R.id.recyclerView);
        waitUntil(() -> rows.findViewHolderForAdapterPosition(0) != null);
        // The new comment is expected at position 0 of the list.
        View mine = rows.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(TestApp.texts(mine).contains("拍得真好"));
        mine.findViewById(R.id.image_like).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        // Liking a comment shows the success toast, and the list dialog is no longer showing.
        assertTrue(!again.isShowing());
    }

    @Test
    public void shareOpensTheSheetAndNeedsWeChat() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        open();
        int shares = Integer.parseInt(text(R.id.tv_share));
        video.findViewById(R.id.tv_share).performClick();
        TestApp.dialogWith(R.id.lin_weixin).findViewById(R.id.lin_weixin).performClick();
        // The server's forward count rises by one on the WeChat tap, even though the share itself
        // ends at the "not installed" toast.
        assertEquals(String.valueOf(shares + 1), feed().get(0).getForward_num());
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        // The activity is resumed as if returning from the share attempt; the test passes only if
        // that does not throw.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(activity);
    }
}
