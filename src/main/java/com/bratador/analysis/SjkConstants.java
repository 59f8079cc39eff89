package com.bratador.analysis;

import java.util.HashMap;

/**
 * The SDK's run-time settings and state: the server addresses that SjkAgent.setBaseUrl sets, the
 * FTP account that the online config gives, the report policy, and the flags of the scheme modes.
 */
class SjkConstants {
    static final int READ_TIMEOUT = 15000;
    static final int CONNECT_TIMEOUT = 15000;

    /** The collector (dgt.fcgi), A/B, console, config and UTM addresses; empty until setBaseUrl. */
    static String dgtUrl = "";
    static String abTestUrl = "";
    static String secondaryUrl = "";
    static String configUrl = "";
    static String appTrackUrl = "";
    static String ftpHost = "";
    static String ftpUser = "";
    static String ftpPassword = "";
    static boolean ftpRunning;

    static SjkAgent.ReportPolicy reportPolicy = SjkAgent.ReportPolicy.POST_NOW;
    static boolean debugEnabled;

    /** Set by the scheme links once the overlay permission is granted: /mobile (marking, toB) or /abtest (A/B editing). */
    static boolean toBMode;
    static boolean playbackEnabled;
    static boolean videoServiceStarted;
    static int activityCount;

    /** Forms tracked by trackForm*, by form tag; the A/B test opened by /abtest?testid=. */
    static HashMap<String, AbTestSnapshot> abTestSnapshots = new HashMap<>();
    static AbTestSnapshot currentSnapshot = new AbTestSnapshot();
}
