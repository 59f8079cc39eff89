package com.raldetec.jrws.games;

import java.util.HashMap;
import java.util.Map;

/**
 * The file downloads under way: the DownloadManager id of each URL being downloaded. A finished
 * download's URL is removed by DownloadChangeObserver.
 */
public class DownloadUtils {

    public static final Map<String, Long> URL_MAP = new HashMap<>();
}
