/*
 * Tests the player sign-up form opened from a contest's player tab. setUp writes a picture and a
 * video into a DCIM folder and points the EasyPhotos picker at it through a system property. It
 * then opens the contest's details, waits for the player fragment and taps its apply button to
 * reach the form. fill picks both files and fills the five text fields, and submit taps apply and
 * reads the latest toast. The tests check the order of validation messages, that a logged-out user
 * stores nothing, and that a logged-in upload lands on the backend and appears in the player grid.
 */
package com.raldetec.jrws.fragment.racehome;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import backend.RaceApi;

/** frag2-22, frag1-29: a player's sign-up from a player contest's tab: the work's picture and video, the form, the upload. */
@RunWith(RobolectricTestRunner.class)
public class RaceSignUpActivityTest {

    /**
     * These bytes are written into the album in setUp and compared with the files the backend
     * keeps after the upload.
     */
    private static final byte[] PICTURE = "picture of the work".getBytes(StandardCharsets.UTF_8);
    private static final byte[] VIDEO = "video of the work".getBytes(StandardCharsets.UTF_8);

    private BackendServer backend;
    private RaceDetailsActivity details;
    private RaceSignUpActivity form;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        album.mkdirs();
        // The picker reads its folder from this property, so the property must be set before any
        // picking.
        System.setProperty(EasyPhotosActivity.DIR_PROPERTY, album.getPath());
        Files.write(new File(album, "work.jpg").toPath(), PICTURE);
        Files.write(new File(album, "work.mp4").toPath(), VIDEO);
        details = TestApp.openContest(0);
        // The apply button belongs to the player fragment, so the fragment is awaited by its tag
        // before the click.
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("racePlayerFragment") != null);
        details.findViewById(R.id.race_player_apply).performClick();
        form = TestApp.next(RaceSignUpActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    private String submit() {
        form.findViewById(R.id.race_apply).performClick();
        // The toast is read at once, which works for validation messages shown during the click;
        // server outcomes are awaited with waitUntil in the tests instead.
        return ShadowToast.getTextOfLatestToast();
    }

    private void fill() {
        // Each pick taps the button, then answers the album screen with the file name.
        form.findViewById(R.id.lin_add_video).performClick();
        TestApp.answerAlbum(form, "work.mp4");
        form.findViewById(R.id.race_sign_up_img).performClick();
        TestApp.answerAlbum(form, "work.jpg");
        type(R.id.race_name, "小林");
        type(R.id.race_phone, "13912345678");
        type(R.id.race_work_title, "春天的歌");
        type(R.id.race_work_content, "一首原创歌曲");
        type(R.id.race_declaration, "重在参与");
    }

    @Test
    public void eachMissingFieldIsToldInOrder() {
        // Validation goes video, picture, name, phone, title, introduction, declaration, and each
        // submit reports only the first gap.
        assertEquals("请选择视频", submit());
        form.findViewById(R.id.lin_add_video).performClick();
        TestApp.answerAlbum(form, "work.mp4");
        assertEquals("请选择作品图片", submit());
        form.findViewById(R.id.race_sign_up_img).performClick();
        TestApp.answerAlbum(form, "work.jpg");
        assertEquals("请填写您的姓名", submit());
        type(R.id.race_name, "小林");
        assertEquals("请填写您的联系电话", submit());
        // Ten digits count as filled for the presence check but fail the number format check.
        type(R.id.race_phone, "1391234567");
        assertEquals("请填写作品标题", submit());
        type(R.id.race_work_title, "春天的歌");
        assertEquals("请填写作品介绍", submit());
        type(R.id.race_work_content, "一首原创歌曲");
        assertEquals("请填写参赛宣言", submit());
        type(R.id.race_declaration, "重在参与");
        // The phone format is only checked after every field is filled, so the short number is
        // reported last.
        assertEquals("请输入正确的手机号码", submit());
    }

    @Test
    public void signUpNeedsLogin() {
        fill();
        submit();
        waitUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
        // The works list for 1 keeps its 11 entries, so nothing was stored.
        assertEquals(11, backend.race.works(1).size());
    }

    @Test
    public void signUpUploadsTheWorkAndListsIt() throws Exception {
        TestApp.login(RuntimeEnvironment.getApplication());
        fill();
        submit();
        // The upload and the answer are asynchronous, so the success toast is awaited.
        waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        // The new work follows the 11 existing ones at index 11 and gets number "12".
        RaceApi.Work entry = backend.race.works(1).get(11);
        assertEquals("12", entry.no);
        assertEquals("春天的歌", entry.fields.get("work_title"));
        String video = entry.fields.get("video");
        // The video field holds a URL under the media prefix, and what follows the prefix is the
        // name of the file the backend keeps.
        assertArrayEquals(VIDEO, backend.file(video.substring("http://media.example/".length())));
        String picture = entry.fields.get("img");
        // The picture's file name is whatever follows the last slash of its URL.
        assertArrayEquals(PICTURE, backend.file(picture.substring(picture.lastIndexOf('/') + 1)));

        // The details screen is paused and resumed, and the grid is then expected to show a first
        // page of 10 again.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        RecyclerView grid = details.getSupportFragmentManager().findFragmentByTag("racePlayerFragment").getView().findViewById(R.id.rv_recycler);
        waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 10);
        grid.scrollToPosition(9);
        waitUntil(() -> !grid.canScrollVertically(1));
        TestApp.drag(details.findViewById(R.id.refreshLayout), -400);
        // The second page brings the rest: 11 earlier works plus the new one make 12.
        waitUntil(() -> grid.getAdapter().getItemCount() == 12);
        waitUntil(() -> {
            // The scroll is repeated on each poll because the new row may not be laid out yet when
            // the count first reaches 12.
            grid.scrollToPosition(11);
            return grid.findViewHolderForAdapterPosition(11) != null;
        });
        // The grid label joins the work's number and the player's name.
        assertEquals("12号选手:小林", ((TextView) grid.findViewHolderForAdapterPosition(11).itemView.findViewById(R.id.item_race_player_name)).getText().toString());
    }
}
