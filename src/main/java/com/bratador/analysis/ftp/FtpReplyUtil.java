package com.bratador.analysis.ftp;

/**
 * FTP reply codes: 2xx is a completed command.
 */
public class FtpReplyUtil {
    public static boolean isPositiveCompletion(int reply) {
        return reply >= 200 && reply < 300;
    }
}
