/*
 * Stand-in for the obfuscated FTP file entry of the analytics SDK (b.a.a.a.f.g): a Commons Net
 * FTPFile, whose size a() gives.
 */
package b.a.a.a.f;

import org.apache.commons.net.ftp.FTPFile;

public class g {
    private final FTPFile file;

    g(FTPFile file) {
        this.file = file;
    }

    public long a() {
        return file.getSize();
    }
}
