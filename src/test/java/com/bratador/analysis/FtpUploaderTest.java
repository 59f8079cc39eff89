/*
 * Each test writes recordings of random bytes into the SDK's cache folder and serves a fake FTP
 * file system on port 21 with the account jrws. It then sets the network type and restarts the app
 * with recording on through turnRecordingOn, which is what sets off an upload run. The end of a
 * run is waited for through the SDK's "isStartFtpThread = false" log line. After that, the files
 * left in the cache folder are compared with the entries in the server's file system.
 */
package com.bratador.analysis;

import static com.raldetec.jrws.TestApp.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.junit.Test;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Random;

/**
 * sdk-32: the recordings in the cache folder go, once the app has started (MessageHandler), to
 * appKey/yyyy/MM/ on the FTP host of the SDK's servers, with the online config's account, on
 * port 21 that the SDK fixes: a served FTP server (MockFtpServer) on this machine stands for it.
 */
public class FtpUploaderTest extends SdkTest {

    private static final String DIR = "/jrws-android/2026/01/";

    /**
     * The Random is seeded with the size, so the content is the same on every run, and files of
     * equal size get identical bytes.
     */
    private File recording(String name, int size) throws Exception {
        byte[] bytes = new byte[size];
        new Random(size).nextBytes(bytes);
        File file = new File(AnalysisUtil.getExternalCachePath(context), name);
        Files.write(file.toPath(), bytes);
        return file;
    }

    /**
     * This makes Robolectric's ConnectivityManager report a connected network, of type Wi-Fi or
     * mobile.
     */
    private void onWifi(boolean wifi) {
        ConnectivityManager network = (ConnectivityManager) context.getSystemService(ConnectivityManager.class);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                wifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /**
     * This reads the whole content of a file on the fake server. The path must name an existing
     * file; a directory fails the cast.
     */
    private static byte[] remote(FakeFtpServer ftp, String path) throws Exception {
        try (InputStream in = ((FileEntry) ftp.getFileSystem().getEntry(path)).createInputStream()) {
            return in.readAllBytes();
        }
    }

    /**
     * The port is 21 because the SDK connects there. Starting the server binds that port, which is
     * why each test stops it in a finally block: otherwise the next test's server could not bind
     * it.
     */
    private FakeFtpServer ftpServer(UnixFakeFileSystem files) {
        FakeFtpServer ftp = new FakeFtpServer();
        ftp.setServerControlPort(21);
        ftp.setSystemName("UNIX");
        ftp.addUserAccount(new UserAccount("jrws", "jrws-ftp", "/"));
        ftp.setFileSystem(files);
        ftp.start();
        return ftp;
    }

    @Test
    public void uploadsTheRecordingsOnWifiResumingByTheirSizeAndDeletesThem() throws Exception {
        // Four cases: a recording with no remote copy, one whose remote copy is partial, one whose
        // remote copy is bigger than the recording, and a .temp file.
        File whole = recording("20260105101010.mp4", 3000);
        File resumed = recording("20260105101111.mp4", 3000);
        File smaller = recording("20260105101212.mp4", 1000);
        File recordingNow = recording("20260105101313.temp", 500);
        byte[] wholeBytes = Files.readAllBytes(whole.toPath());
        byte[] resumedBytes = Files.readAllBytes(resumed.toPath());

        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry(DIR));
        FileEntry partial = new FileEntry(DIR + resumed.getName());
        // The partial copy holds the first 1200 of the 3000 bytes. Resuming by size means the
        // upload continues from byte 1200, and the remote file ends equal to all 3000 local bytes.
        partial.setContents(Arrays.copyOf(resumedBytes, 1200));
        files.add(partial);
        FileEntry bigger = new FileEntry(DIR + smaller.getName());
        bigger.setContents(new byte[2000]);
        files.add(bigger);
        FakeFtpServer ftp = ftpServer(files);
        try {
            onWifi(true);
            turnRecordingOn(2048);
            waitUntil(() -> logged("isStartFtpThread = false"));
            // Recordings that were uploaded whole are deleted from the cache folder.
            assertFalse(whole.exists() || resumed.exists());
            assertArrayEquals(wholeBytes, remote(ftp, DIR + whole.getName()));
            assertArrayEquals(resumedBytes, remote(ftp, DIR + resumed.getName()));
            // The bigger remote copy is dropped; the recording stays for the next upload.
            assertFalse(files.exists(DIR + smaller.getName()));
            assertTrue(smaller.exists());
            // The .temp file is left alone.
            assertTrue(recordingNow.exists());
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void keepsARecordingWhoseFolderCannotBeMade() throws Exception {
        File file = recording("20260105101010.mp4", 3000);
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        DirectoryEntry root = new DirectoryEntry("/");
        // A read-only root stops the SDK from creating the upload folders on the server.
        root.setPermissionsFromString("r-xr-xr-x");
        files.add(root);
        FakeFtpServer ftp = ftpServer(files);
        try {
            onWifi(true);
            turnRecordingOn(2048);
            waitUntil(() -> logged("isStartFtpThread = false"));
            assertFalse(files.exists("/jrws-android"));
            assertTrue(file.exists());
        } finally {
            ftp.stop();
        }
    }

    @Test
    public void keepsTheRecordingsOffWifiOrWithoutTheConfigsAccount() throws Exception {
        File file = recording("20260105101010.mp4", 3000);
        onWifi(false);
        turnRecordingOn(2048);
        // Off Wi-Fi the SDK logs why it skips the run and uploads nothing.
        waitUntil(() -> logged("network is not wifi"));

        onWifi(true);
        // An empty ftp_user in the config still satisfies startApp's wait on ftpUser, because that
        // wait only needs a non-null value; the SDK then logs the empty-account message and the
        // recording stays.
        collector.config.addProperty("ftp_user", "");
        startApp(false);
        waitUntil(() -> logged("ftp 账号或者密码为空"));
        assertTrue(file.exists());
    }
}
