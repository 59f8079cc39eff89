/*
 * Posts a caller-built event immediately when the report policy is POST_NOW and the network is
 * available; otherwise it only logs an error and drops the event. This path has no toB mode check,
 * so such events can still be sent in that mode.
 */
package com.bratador.analysis;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;

/**
 * 播放事件提交
 */
class PlaybackEventPoster {

    private Context context;
    /**
     * Static, so a single array is shared by every instance.
     */
    public static JSONArray pendingEvents = new JSONArray();

    public PlaybackEventPoster(Context context) {
        this.context = context;
    }


    public void postPlaybackEvent(EventBean eventBean) {

        SjkUtils.logDebug(PlaybackEventPoster.class, "postPlaybackEventInfoKV ");
        // The event query and the shared attribute query are joined as strings, so the check below
        // returns early only when both parts are empty.
        String postData = SjkUtils.buildEventQuery(context, eventBean) + AnalysisUtil.getAttributeQueryString();
        if (TextUtils.isEmpty(postData)) {
            return;
        }

        // 立即向服务器发送请求，上报存在的事件
        if (AnalysisUtil.getReportPolicy(context) == SjkAgent.ReportPolicy.POST_NOW
                && AnalysisUtil.isNetworkAvailable(context)) {
            boolean zipEncrypt = ABTestConfig.useEncrypt;
            // The same encryption flag is passed for both of the last two arguments, and the
            // result is logged under the event's own type.
            ResponseResult res = HttpPoster.post(context, SjkConstants.dgtUrl, postData, false, zipEncrypt, zipEncrypt);
            AnalysisUtil.logPostResult(eventBean.eventType, res);
        } else {
            SjkUtils.logError(PlaybackEventPoster.class, "postPlaybackEventInfoKV  not POST_NOW or Network is not available");
        }
    }
}
