/*
 * Exercises the publish screen's photo grid with three pictures placed in a temporary album before
 * the backend starts and the screen is opened through the release list's 图片 entry. Album picks are
 * answered through TestApp.answerAlbum, and deletes go through a long press and its confirm
 * dialog, answered by delete().
 */
package com.raldetec.jrws.activity;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.TestApp;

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

import backend.BackendServer;

/**
 * actPZ-04, from 我的 → 我的发布 → 发布 → 图片: pick up to nine photos into a grid, delete one by a
 * long press and its confirm dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishActivityTest {

    /**
     * A fresh folder for each test holds the album files; the JUnit rule deletes it after the
     * test.
     */
    @Rule
    public TemporaryFolder album = new TemporaryFolder();

    private BackendServer backend;
    private PublishActivity activity;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        TestApp.photos(album.getRoot(), "1.jpg", "2.jpg", "3.jpg");
        backend = TestApp.startBackend();
        TestApp.login(RuntimeEnvironment.getApplication());
        activity = TestApp.publish(TestApp.releaseList(), "图片", PublishActivity.class);
        grid = activity.findViewById(R.id.recyclerView);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * A cell's view holder exists only once the RecyclerView has laid out that position, so it is
     * waited for.
     */
    private View cell(int position) {
        waitUntil(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Long-presses a photo and answers the dialog with one of its buttons. */
    private void delete(int position, int button) {
        cell(position).findViewById(R.id.iv_photo).performLongClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认要删除?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(button).performClick();
        // Idling the main looper lets the queued dialog and grid updates run before the caller
        // counts cells.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void picksPhotosAndDeletesOne() {
        activity.findViewById(R.id.iv_add).performClick();
        TestApp.answerAlbum(activity, "1.jpg", "2.jpg", "3.jpg");
        // With photos picked the standalone add button hides; the grid holds the three photos plus
        // an add cell at index 3, four items in all.
        assertEquals(View.GONE, activity.findViewById(R.id.iv_add).getVisibility());
        assertEquals(4, grid.getAdapter().getItemCount());
        for (int i = 0; i < 3; i++) {
            assertNotNull(cell(i).findViewById(R.id.iv_photo));
        }
        assertNotNull(cell(3).findViewById(R.id.add_photo));

        // The positive button keeps the photo and the count stays four; the negative button is the
        // one that removes it, leaving three.
        delete(1, DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, grid.getAdapter().getItemCount());
        delete(1, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(3, grid.getAdapter().getItemCount());

        // Long-pressing the add cell, now at index 2, opens the album again; answering with no
        // files toasts the cancellation and leaves the grid shown.
        cell(2).findViewById(R.id.add_photo).performLongClick();
        TestApp.answerAlbum(activity);
        assertEquals("取消了选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, grid.getVisibility());

        // Deleting the two remaining photos at index 0 empties the grid and brings back the
        // standalone add button.
        delete(0, DialogInterface.BUTTON_NEGATIVE);
        delete(0, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_add).getVisibility());
    }
}
