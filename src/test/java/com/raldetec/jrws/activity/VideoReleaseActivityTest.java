/*
 * Publishes a video through the release list against a local backend. It checks the refusals for a
 * missing video and a missing title, the album cancel, and that the finished record heads the list
 * with a stored file holding the picked video. setUp places trip.mp4 in a temporary album, logs in
 * and opens the release list, and each test opens VideoReleaseActivity from that list. The second
 * test deletes the picked file before submitting, so the upload fails and the loading dialog has
 * to close.
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;
import com.raldetec.jrws.fragment.videolist.VideoListModel;
import com.raldetec.jrws.httputil.ServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import backend.BackendServer;

/**
 * actPZ-37: publish a video from 我的 → 我的发布 → 发布 → 视频 (left once by 返回 and opened again):
 * pick it, the checks, the upload token, the upload, the record; back in 我的发布 it heads the 视频发布 tab.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoReleaseActivityTest {

    /**
     * Album folder holding trip.mp4, created fresh for each test.
     */
    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;
    private ReleaseListActivity list;
    private VideoReleaseActivity activity;

    @Before
    public void setUp() throws Exception {
        backend = TestApp.startBackend();
        TestApp.photos(album.getRoot(), "trip.mp4");
        TestApp.login(RuntimeEnvironment.getApplication());
        list = TestApp.releaseList();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Taps submit and waits for the given toast, because some outcomes only arrive asynchronously
     * from the server.
     */
    private void submit(String toast) {
        activity.findViewById(R.id.lin_submit).performClick();
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void publishesAVideo() throws Exception {
        // The list's existing first item is checked before anything is published.
        TestApp.heads(list, 1, "清晨的江边");
        activity = TestApp.publish(list, "视频", VideoReleaseActivity.class);
        // Leaving once by back and reopening checks that the screen can be opened again from the
        // same list.
        activity.findViewById(R.id.ll_back).performClick();
        TestApp.backTo(list, activity);
        activity = TestApp.publish(list, "视频", VideoReleaseActivity.class);
        submit("请选择发布的视频");
        activity.findViewById(R.id.lin_video).performClick();
        TestApp.answerAlbum(activity);
        assertEquals("取消了选择视频", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.lin_video).performClick();
        TestApp.answerAlbum(activity, "trip.mp4");
        // Once a video is picked, the video view replaces the pick row.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video_view).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lin_video).getVisibility());
        submit("请输入标题");
        ((EditText) activity.findViewById(R.id.et_title)).setText("江边晨跑");
        submit("提交成功");
        waitUntil(activity::isFinishing);
        TestApp.backTo(list, activity);
        TestApp.heads(list, 1, "江边晨跑");

        // Fetches page 1 of type 2 videos and takes the first, the one just published; its key is
        // the text after the last '/' of its URL.
        Map<String, Object> query = new HashMap<>();
        query.put("type", 2);
        query.put("page", 1);
        VideoListModel.DataBean first = ServiceFactory.getService(activity).getVideoList(query).execute().body().getData().get(0);
        String key = first.getUrl().substring(first.getUrl().lastIndexOf('/') + 1);
        assertEquals("trip.mp4", new String(backend.file(key), StandardCharsets.UTF_8));
    }

    @Test
    public void aFailedUploadClosesTheLoadingDialog() throws Exception {
        activity = TestApp.publish(list, "视频", VideoReleaseActivity.class);
        activity.findViewById(R.id.lin_video).performClick();
        TestApp.answerAlbum(activity, "trip.mp4");
        ((EditText) activity.findViewById(R.id.et_title)).setText("江边晨跑");
        // Deleting the picked file before submit makes the upload fail, and the dialog shown for
        // the upload must then no longer be showing.
        assertTrue(new File(album.getRoot(), "trip.mp4").delete());
        submit("上传七牛云失败!");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
