package com.bratador.analysis;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.VersionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The logging switches, the request options and the A/B test state that the SDK and its abtest
 * screens share. Several names stand for one object: the test being edited (versionGroup,
 * versionList, currentGroup), its original version (originVersion, originalVersion) and the tests
 * fetched for end users (versionGroups, versionGroupList).
 */
public class ABTestConfig {
    public static boolean debugEnabled;
    /** Null prints every level. */
    public static SjkAgent.LogLevel logLevel;
    /** Values in the report queries are URL-encoded. */
    public static boolean encodeUrls = true;
    /** Gzip the request bodies (and expect gzip answers). */
    public static boolean useEncrypt;

    /** The float bar's mode, as the scheme links set it: 1 marking, 2 A/B versions. */
    public static int displayMode;
    /** Taps go to the marking screen or the A/B editor instead of the click report. */
    public static boolean isEditing;
    /** A screen recording is running: taps are kept for its playback events. */
    public static boolean playbackRecording;

    public static final VersionGroup versionGroup = new VersionGroup();
    public static final VersionGroup versionList = versionGroup;
    public static final VersionGroup currentGroup = versionGroup;
    public static final ABTestVersion originVersion = new ABTestVersion();
    public static final ABTestVersion originalVersion = originVersion;
    public static final GroupList versionGroups = new GroupList();
    public static final GroupList versionGroupList = versionGroups;

    /** The A/B tests of every page. */
    public static class GroupList {
        private final List<VersionGroup> groups = new ArrayList<>();

        public List<VersionGroup> getGroups() {
            return groups;
        }
    }
}
