package com.bratador.analysis;

import android.content.Context;

import com.bratador.analysis.PrefsStore.PrefKey;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the online config (configUrl + appKey) and the UTM source (appTrackUrl). Both answer
 * {"status":"true","msg":…,"data":…}; the config's data holds the settings under their pref names
 * (report policy, black list, A/B and recording switches, session length, marks) and the FTP
 * account (ftp_user, ftp_password). Also the log tag of the answers' parsing.
 */
class HttpResultLog {
    private final Context context;

    HttpResultLog(Context context) {
        this.context = context;
    }

    /** The answer's data when its status is "true", else null. */
    private String fetch(String url) {
        // Sent past the black list: the config is what lifts it.
        ResponseResult response = HttpPoster.post(context, url,
                "a=" + AppInfo.getAppKey() + "&b=" + DeviceInfo.getMacHash(context), true, false, false);
        AnalysisUtil.logGetResult(url, response);
        if (response == null || !response.isSuccess()) {
            return null;
        }
        ParsedResponse result = AnalysisUtil.parseResult(response.getBody());
        return "true".equals(result.getStatus()) ? result.getData() : null;
    }

    void fetchOnlineConfig() {
        String data = fetch(SjkConstants.configUrl + AppInfo.getAppKey());
        if (data == null) {
            return;
        }
        try {
            JSONObject config = new JSONObject(data);
            PrefsStore prefs = PrefsStore.getInstance();
            prefs.setString(PrefKey.CONFIG_JSON_DATA, data);
            for (PrefKey key : new PrefKey[]{PrefKey.ABTEST_CONFIG_IS_START, PrefKey.PLAYBACK_VIDEO_CONFIG_STATUS,
                    PrefKey.PLAYBACK_VIDEO_CONFIG_IS_HIDE_INPUT, PrefKey.IS_IN_BLACK_LIST, PrefKey.IS_AUTO_COLLECT_DATA}) {
                if (config.has(key.getKey())) {
                    prefs.setBoolean(key, config.getBoolean(key.getKey()));
                }
            }
            for (PrefKey key : new PrefKey[]{PrefKey.PLAYBACK_VIDEO_CONFIG_CORE, PrefKey.PLAYBACK_VIDEO_CONFIG_RAM,
                    PrefKey.PLAYBACK_VIDEO_CONFIG_LEVEL, PrefKey.DEFAULT_REPORT_POLICY}) {
                if (config.has(key.getKey())) {
                    prefs.setInt(key, config.getInt(key.getKey()));
                }
            }
            for (PrefKey key : new PrefKey[]{PrefKey.PLAYBACK_VIDEO_CONFIG_DURATION_TIME, PrefKey.SESSION_CONTINUE_MILLIS,
                    PrefKey.INTERVAL_TIME}) {
                if (config.has(key.getKey())) {
                    prefs.setLong(key, config.getLong(key.getKey()));
                }
            }
            if (config.has(PrefKey.CONFIG_MARK_DATA.getKey())) {
                prefs.setString(PrefKey.CONFIG_MARK_DATA, config.getString(PrefKey.CONFIG_MARK_DATA.getKey()));
            }
            SjkConstants.ftpUser = config.optString("ftp_user");
            SjkConstants.ftpPassword = config.optString("ftp_password");
            SjkUtils.logInfo("在线配置更新成功！");
        } catch (JSONException e) {
            SjkUtils.logExceptionWithMessage(HttpResultLog.class, "online config", e);
        }
    }

    void fetchUtmConfig() {
        String utm = fetch(SjkConstants.appTrackUrl);
        if (utm != null) {
            PrefsStore.getInstance().setString(PrefKey.APP_UTM, utm);
        }
    }
}
