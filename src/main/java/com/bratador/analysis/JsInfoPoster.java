/*
 * Turns a map of event keys and values into a query string, adds the shared attribute query, and
 * posts it to the data URL at once. The post happens only when the report policy is POST_NOW and
 * the network is up. In toB mode nothing is sent. When neither case applies, the event is logged
 * as an error and dropped.
 */
package com.bratador.analysis;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * Js信息提交
 */
class JsInfoPoster {

    private Context context;

    public JsInfoPoster(Context context) {
        this.context = context;
    }

    /**
     * Holds the event name from the latest call. It defaults to "click" when the map has no "e"
     * key, and it labels the logged post result.
     */
    private String eventName;

    public void postJsInfo(final HashMap<String, String> EventInfo) {

        SjkUtils.logDebug(JsInfoPoster.class, "postJsInfoKv ");
        eventName = "click";
        if (EventInfo.containsKey("e")) {
            eventName = EventInfo.get("e");
        }
        // The two parts are joined as strings, so the emptiness check below returns early only
        // when both parts are empty.
        String postData = SjkUtils.buildQuery(context, EventInfo) + AnalysisUtil.getAttributeQueryString();

        if (TextUtils.isEmpty(postData)) {
            SjkUtils.logDebug(JsInfoPoster.class, "postJsInfoKv data is empty ");
            return;
        }
        if (SjkConstants.toBMode) {
            SjkUtils.logDebug(JsInfoPoster.class, "SjkConstants.isToBMode = true ");
            return;
        }

        if (AnalysisUtil.getReportPolicy(context) == SjkAgent.ReportPolicy.POST_NOW
                && AnalysisUtil.isNetworkAvailable(context)) {
            boolean zipEncrypt = ABTestConfig.useEncrypt;
            ResponseResult res = HttpPoster.post(context, SjkConstants.dgtUrl, postData, false, zipEncrypt, zipEncrypt);
            // Heartbeat events ("hb") are still posted, but their data and result are not logged.
            if ("hb".equals(eventName)) {
                return;
            }
            SjkUtils.logDebug(JsInfoPoster.class, "postJsInfoKv data is  " + postData);
            AnalysisUtil.logPostResult("js " + eventName, res);
        } else {
            SjkUtils.logError(JsInfoPoster.class, "not POST_NOW or Network is not available");
        }
    }
}
