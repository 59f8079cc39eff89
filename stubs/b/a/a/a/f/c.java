/*
 * Stand-in for the FTP client that the analytics SDK ships under obfuscated names (b.a.a.a.f.c):
 * each member the SDK calls hands on to Apache Commons Net's FTPClient, which does the work.
 */
package b.a.a.a.f;

import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;

import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;

public class c extends FTPClient {

    public void a(String host, int port) throws IOException {
        connect(host, port);
    }

    public boolean d(String user, String password) throws IOException {
        return login(user, password);
    }

    public void d(int size) {
        setBufferSize(size);
    }

    public void a(int millis) {
        setConnectTimeout(millis);
    }

    public void b(int millis) {
        setDataTimeout(Duration.ofMillis(millis));
    }

    public void e(int millis) {
        setDefaultTimeout(millis);
    }

    public void n() {
        enterLocalPassiveMode();
    }

    public boolean f(int type) throws IOException {
        return setFileType(type);
    }

    public int k() {
        return getReplyCode();
    }

    public boolean o() throws IOException {
        return logout();
    }

    public boolean g() {
        return isConnected();
    }

    public void b() throws IOException {
        disconnect();
    }

    public String p() throws IOException {
        return printWorkingDirectory();
    }

    public boolean a(String directory) throws IOException {
        return changeWorkingDirectory(directory);
    }

    public boolean e(String directory) throws IOException {
        return makeDirectory(directory);
    }

    public g[] d(String path) throws IOException {
        FTPFile[] files = listFiles(path);
        g[] out = new g[files.length];
        for (int i = 0; i < files.length; i++) {
            out[i] = new g(files[i]);
        }
        return out;
    }

    public boolean b(String path) throws IOException {
        return deleteFile(path);
    }

    public void b(long offset) {
        setRestartOffset(offset);
    }

    public boolean a(String remote, InputStream local) throws IOException {
        return appendFile(remote, local);
    }

    public boolean b(String remote, InputStream local) throws IOException {
        return storeFile(remote, local);
    }
}
