/*
 * Builds A/B test requests from the shared edit state and reports each outcome to one
 * ResultDispatcher. The fetch path reads tests through HttpPoster.post and calls the dispatcher on
 * the calling thread. The post path writes version changes through HttpPoster.postPhp, then
 * reports on the main looper. Both paths read the test id from SjkConstants.currentSnapshot's
 * version tag, and the writes also use ABTestConfig.versionGroup and originVersion.
 */
package com.bratador.analysis;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bratador.analysis.abtest.ABTestVersion;
import com.bratador.analysis.abtest.ElementStyle;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * The A/B test requests. The device side posts to the A/B server (abTestUrl): the test that a
 * scanned link names (op=test_content, test_id) and every running test (op=all_test_content); their
 * data arrive through dispatcher.fail(msg, data), an error through succeed(msg). The version editing
 * goes to the console (secondaryUrl, logged-in): add, delete, save; their data arrive in
 * onSuccess (key = data, path = msg), an error in onFailure (name = msg); "1001" opens the login.
 */
class AbTestVersionManager {
    private final Context context;
    /**
     * Receives every result: fetch calls it on the calling thread, post on the main thread.
     */
    private final ResultDispatcher dispatcher;

    AbTestVersionManager(Context context, ResultDispatcher dispatcher) {
        this.context = context;
        this.dispatcher = dispatcher;
    }

    void fetchTestContent() {
        // The tag is URL-encoded because it is appended to a form-style body after a=appKey.
        fetch("test_content", "&test_id=" + SjkUtils.urlEncode(SjkConstants.currentSnapshot.getVersionTag()));
    }

    void fetchAllTestContent() {
        // An empty query means the body carries only the app key.
        fetch("all_test_content", "");
    }

    private void fetch(String op, String query) {
        // The op goes in the URL and the app key in the body; useEncrypt gzips the body and the
        // answer alike.
        ResponseResult response = HttpPoster.post(context, SjkConstants.abTestUrl + "&op=" + op,
                "a=" + AppInfo.getAppKey() + query, false, ABTestConfig.useEncrypt, ABTestConfig.useEncrypt);
        AnalysisUtil.logGetResult(op, response);
        // A null answer and a failed status share one fixed message and carry no data.
        if (response == null || !response.isSuccess()) {
            dispatcher.succeed("请求服务器失败!");
            return;
        }
        ParsedResponse result = AnalysisUtil.parseResult(response.getBody());
        // Only the exact status "true" counts; any other status, "1001" included, takes the
        // message path and opens no login here.
        if ("true".equals(result.getStatus())) {
            dispatcher.fail(result.getMessage(), result.getData());
        } else {
            dispatcher.succeed(result.getMessage());
        }
    }

    void addVersion() {
        post("add_version", new JSONObject());
    }

    void deleteVersion() {
        JSONObject request = new JSONObject();
        try {
            // If this put throws, the exception is logged and the request is still posted without
            // version_id.
            request.put("version_id", com.bratador.analysis.abtest.ABTestViewUpdater.getCurrentABTestVersion().getVersionId());
        } catch (JSONException e) {
            SjkUtils.logException(AbTestVersionManager.class, e);
        }
        post("delete_version", request);
    }

    /**
     * The original's styles and each version's, in the form the test content comes in (a version's
     * size and place in whole numbers, "" where it keeps the original's).
     */
    void saveVersionContent() {
        JSONObject request = new JSONObject();
        try {
            // The original is written with all set to true, so none of its fields is left "".
            request.put("origin_version", new JSONObject().put("version_config", styles(ABTestConfig.originVersion, true)));
            JSONArray versions = new JSONArray();
            for (ABTestVersion version : ABTestConfig.versionGroup.getVersions()) {
                versions.put(new JSONObject().put("version_id", version.getVersionId())
                        .put("version_config", styles(version, false)));
            }
            request.put("versions", versions);
        } catch (JSONException e) {
            SjkUtils.logException(AbTestVersionManager.class, e);
        }
        post("save_version", request);
    }

    /**
     * With all false, a field the version didn't set (its has*() is false) becomes "". For
     * example, a version that sets only text "Buy" and x 12.7 gives text "Buy", x "12" and ""
     * elsewhere. The original's text size is written as stored, while a version's is cast to int
     * and drops any fraction; x and y are truncated in both cases.
     */
    private static JSONArray styles(ABTestVersion version, boolean all) throws JSONException {
        JSONArray array = new JSONArray();
        for (Map.Entry<String, ElementStyle> entry : version.getStyles().entrySet()) {
            ElementStyle s = entry.getValue();
            array.put(new JSONObject().put("element_tag", s.getTagId())
                    .put("text", all || s.hasText() ? s.getText() : "")
                    .put("color", all || s.hasTextColor() ? String.valueOf(s.getTextColor()) : "")
                    .put("font_size", all ? String.valueOf(s.getTextSize()) : s.hasTextSize() ? String.valueOf((int) s.getTextSize()) : "")
                    .put("font_family", all || s.hasTypeface() ? s.getTypeface() : "")
                    .put("background_color", all || s.hasBackgroundColor() ? String.valueOf(s.getBackgroundColor()) : "")
                    .put("width", all || s.hasWidth() ? String.valueOf(s.getWidth()) : "")
                    .put("height", all || s.hasHeight() ? String.valueOf(s.getHeight()) : "")
                    .put("x", all || s.hasX() ? String.valueOf((int) s.getX()) : "")
                    .put("y", all || s.hasY() ? String.valueOf((int) s.getY()) : ""));
        }
        return array;
    }

    private void post(String op, JSONObject request) {
        final RecordInfo info = new RecordInfo();
        boolean ok = false;
        try {
            // These common fields overwrite any same-named keys the caller put; a failure is
            // logged and the post goes on.
            request.put("appKey", AppInfo.getAppKey());
            request.put("test_id", SjkConstants.currentSnapshot.getVersionTag());
            request.put("url", ABTestConfig.versionGroup.getUrl());
        } catch (JSONException e) {
            SjkUtils.logException(AbTestVersionManager.class, e);
        }
        ResponseResult response = HttpPoster.postPhp(SjkConstants.secondaryUrl + "/app/get_app_data?op=" + op,
                request.toString(), ABTestConfig.useEncrypt);
        AnalysisUtil.logPostResult(op, response);
        if (response == null || !response.isSuccess()) {
            info.setName("请求服务器失败!");
        } else {
            ParsedResponse result = AnalysisUtil.parseResult(response.getBody());
            // The outcome counts as success only on "true"; "1001" opens the login but is still
            // reported through onFailure.
            ok = "true".equals(result.getStatus());
            if ("1001".equals(result.getStatus())) {
                LoginActivity.start(context, LoginActivity.LoginType.ABTestLogin);
            }
            // Name and path both take the message and key takes the data; after a network failure
            // only the name is set.
            info.setName(result.getMessage());
            info.setPath(result.getMessage());
            info.setKey(result.getData());
        }
        // Copied into a final local so the Runnable can read it.
        final boolean success = ok;
        // The request itself ran on the calling thread; only the dispatcher callback moves to the
        // main thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (success) {
                    dispatcher.onSuccess(info);
                } else {
                    dispatcher.onFailure(info);
                }
            }
        });
    }
}
