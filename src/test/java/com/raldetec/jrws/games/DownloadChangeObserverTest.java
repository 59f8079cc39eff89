/*
 * Checks that DownloadChangeObserver turns a change on the downloads content URI into a Handler
 * message carrying status and percent, and drops finished downloads from DownloadUtils.URL_MAP.
 * The DownloadManager is swapped in through a ContextWrapper, and its query returns whatever
 * cursor change last put into the row field. change builds that cursor, notifies the resolver and
 * idles the main looper, so the observer and the handler have both run before the asserts. URL_MAP
 * is static and shared, so the test puts its own entry in before the first change.
 */
package com.raldetec.jrws.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.ContentUris;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** actPZ-48: a download's progress, told by DownloadManager's changes, reaches the handler. */
@RunWith(RobolectricTestRunner.class)
public class DownloadChangeObserverTest {

    private static final Uri DOWNLOADS = Uri.parse("content://downloads/my_downloads");
    private static final String URL = "http://files.example/jrws.apk";
    /**
     * The id is a long here but is cast to int for setDownloadId.
     */
    private static final long ID = 7;

    /** The download's row as the device's DownloadManager has it now (Robolectric's reads no sizes as int). */
    private MatrixCursor row;

    /** The download provider tells of a change in the download's row. */
    private void change(int status, long bytesSoFar) {
        row = new MatrixCursor(new String[]{DownloadManager.COLUMN_ID, DownloadManager.COLUMN_URI, DownloadManager.COLUMN_STATUS,
                DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR});
        // A total of 2048 bytes keeps the percentages exact: 512 bytes is 25 and 2048 is 100.
        row.addRow(new Object[]{ID, URL, status, 2048L, bytesSoFar});
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContentUris.withAppendedId(DOWNLOADS, ID), null);
        // Idling the main looper runs the observer's onChange and delivers the message it sends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void progressIsReportedAndAFinishedDownloadLeavesTheMap() {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager downloads = new DownloadManager(app) {
            @Override
            public Cursor query(Query query) {
                // The query is ignored, so every query gets the current row whatever id it asks
                // for.
                return row;
            }
        };
        Context device = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                // Only the download service is replaced, and every other service comes from the
                // real application.
                return DOWNLOAD_SERVICE.equals(name) ? downloads : super.getSystemService(name);
            }
        };
        List<Message> messages = new ArrayList<>();
        DownloadChangeObserver observer = new DownloadChangeObserver(device, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // The looper recycles a message after handleMessage returns, so a copy is kept.
                messages.add(Message.obtain(msg));
            }
        });
        observer.setDownloadId((int) ID);
        // Registering with descendants set to true lets a change on DOWNLOADS/7 reach the
        // observer.
        app.getContentResolver().registerContentObserver(DOWNLOADS, true, observer);
        DownloadUtils.URL_MAP.put(URL, ID);

        change(DownloadManager.STATUS_RUNNING, 512);
        assertEquals(1, messages.size());
        assertEquals(1, messages.get(0).what);
        assertEquals(DownloadManager.STATUS_RUNNING, messages.get(0).arg1);
        // 512 × 100 / 2048 = 25.
        assertEquals(25, messages.get(0).arg2);
        assertEquals(URL, messages.get(0).obj);
        assertTrue(DownloadUtils.URL_MAP.containsKey(URL));
        // The observer closes the cursor it read.
        assertTrue(row.isClosed());

        change(DownloadManager.STATUS_SUCCESSFUL, 2048);
        assertEquals(DownloadManager.STATUS_SUCCESSFUL, messages.get(1).arg1);
        assertEquals(100, messages.get(1).arg2);
        // A successful download removes its URL from the shared map, while a running one keeps it.
        assertFalse(DownloadUtils.URL_MAP.containsKey(URL));
    }
}
