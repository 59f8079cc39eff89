/*
 * Signs a member up for a contest through the whole chain: login, the contest's details screen,
 * its member tab and the sign-up form that tab starts. setUp writes one photo and one video into a
 * DCIM folder on external storage and points the album picker at it, so TestApp.answerAlbum can
 * pick them by file name. The form checks the video first, then each text field in order, and the
 * phone format last. A full submission uploads both files and adds an entry that the backend
 * stores and the details list shows after a resume. Without a token the form asks for a login,
 * closes its wait dialog and stores nothing.
 */
package com.raldetec.jrws.fragment.member;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.huantansheng.easyphotos.ui.EasyPhotosActivity;
import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.activity.race.RaceDetailsActivity;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import backend.BackendServer;
import backend.RaceApi;

/** frag1-29: a member's sign-up from a member contest's tab: photo and video from the album, the form, the upload. */
@RunWith(RobolectricTestRunner.class)
public class MemberSignUpActivityTest {

    /**
     * Known bytes for each file, so the uploads can be compared byte for byte with what the
     * backend kept.
     */
    private static final byte[] PHOTO = "photo of the member".getBytes(StandardCharsets.UTF_8);
    private static final byte[] VIDEO = "video of the member".getBytes(StandardCharsets.UTF_8);

    private BackendServer backend;
    private RaceDetailsActivity details;
    private MemberSignUpActivity form;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        File album = new File(Environment.getExternalStorageDirectory(), "DCIM");
        album.mkdirs();
        // The album folder is handed to the picker through the system property it names.
        System.setProperty(EasyPhotosActivity.DIR_PROPERTY, album.getPath());
        Files.write(new File(album, "me.png").toPath(), PHOTO);
        Files.write(new File(album, "me.mp4").toPath(), VIDEO);
        TestApp.login(RuntimeEnvironment.getApplication());
        // Contest 3 is opened, and the member fragment is waited for before its apply button is
        // tapped.
        details = TestApp.openContest(3);
        waitUntil(() -> details.getSupportFragmentManager().findFragmentByTag("raceMemberFragment") != null);
        details.findViewById(R.id.race_member_apply).performClick();
        // TestApp.next gives the MemberSignUpActivity that the apply tap started.
        form = TestApp.next(MemberSignUpActivity.class);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private void type(int id, String text) {
        ((EditText) form.findViewById(id)).setText(text);
    }

    /** Taps 提交报名 and gives the message shown. */
    private String submit() {
        form.findViewById(R.id.member_apply).performClick();
        // Reads the latest toast right after the tap, so only messages shown before any request
        // can be seen this way.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Fills every field of the form with one member's details and taps 提交报名. */
    private void fillAndSubmit() {
        type(R.id.member_nickname, "周总");
        type(R.id.member_post, "经理");
        type(R.id.member_company, "周氏商贸");
        type(R.id.member_phone, "13912345678");
        type(R.id.member_wechat, "zhou");
        type(R.id.member_business, "日用百货");
        type(R.id.member_demand, "找供应商");
        submit();
    }

    @Test
    public void eachMissingFieldIsToldInOrder() {
        // The video is checked before any text field.
        assertEquals("请选择视频", submit());
        form.findViewById(R.id.lin_add_video).performClick();
        TestApp.answerAlbum(form, "me.mp4");
        assertEquals(View.VISIBLE, form.findViewById(R.id.video_view).getVisibility());
        // Choosing a video shows the player and hides the add button.
        assertEquals(View.GONE, form.findViewById(R.id.lin_add_video).getVisibility());
        assertEquals("请填写您的昵称", submit());
        type(R.id.member_nickname, "周总");
        assertEquals("请填写您的职务", submit());
        type(R.id.member_post, "经理");
        assertEquals("请填写公司名称", submit());
        type(R.id.member_company, "周氏商贸");
        assertEquals("请填写您的联系电话", submit());
        // A five-digit phone passes the empty check; its format is only judged after every other
        // field, which is why its message comes last.
        type(R.id.member_phone, "12345");
        assertEquals("请填写您的微信号", submit());
        type(R.id.member_wechat, "zhou");
        assertEquals("请填写您的公司的主营业务", submit());
        type(R.id.member_business, "日用百货");
        // The counter shows typed length over the limit: 日用百货 is 4 characters of 30.
        assertEquals("4/30", ((TextView) form.findViewById(R.id.member_business_num)).getText().toString());
        assertEquals("请填写您的需求", submit());
        type(R.id.member_demand, "找供应商");
        assertEquals("请输入正确的手机号码", submit());
    }

    @Test
    public void signUpUploadsTheVideoAndListsTheMember() {
        form.findViewById(R.id.member_header_layout).performClick();
        TestApp.answerAlbum(form, "me.png");
        form.findViewById(R.id.lin_add_video).performClick();
        TestApp.answerAlbum(form, "me.mp4");
        fillAndSubmit();
        waitUntil(() -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(form.isFinishing());

        // The new entry is the fourth, index 3, of works(4); three entries are there before the
        // sign-up, as the no-login test's size check also shows.
        RaceApi.Work entry = backend.race.works(4).get(3);
        assertEquals("周氏商贸", entry.fields.get("company"));
        String video = entry.fields.get("video");
        assertTrue(video.startsWith("http://media.example/"));
        // The video URL is the media prefix followed by a file name, and that name must map to the
        // uploaded bytes.
        assertArrayEquals(VIDEO, backend.file(video.substring("http://media.example/".length())));
        String photo = entry.fields.get("img");
        // The photo's file name is whatever follows the last slash of its URL.
        assertArrayEquals(PHOTO, backend.file(photo.substring(photo.lastIndexOf('/') + 1)));

        // Pausing and resuming the details screen is expected to reload the member list, which
        // then holds 4 entries.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(details);
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(details);
        RecyclerView list = details.getSupportFragmentManager().findFragmentByTag("raceMemberFragment").getView().findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
        waitUntil(() -> {
            // The scroll is repeated inside the wait, since the holder at position 3 may not be
            // bound after a single pass.
            list.scrollToPosition(3);
            return list.findViewHolderForAdapterPosition(3) != null;
        });
        assertEquals("周总", ((TextView) list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_member_title)).getText().toString());
    }

    @Test
    public void signUpWithoutLoginIsToldAndTheWaitEnds() {
        // The saved token is cleared before submitting, so the reply asks for a login.
        SharedPreferencesUtils.put(RuntimeEnvironment.getApplication(), "token", "");
        form.findViewById(R.id.lin_add_video).performClick();
        TestApp.answerAlbum(form, "me.mp4");
        fillAndSubmit();
        waitUntil(() -> "请登录".equals(ShadowToast.getTextOfLatestToast()));
        // The wait dialog must be closed again and no fourth entry stored.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(3, backend.race.works(4).size());
    }
}
