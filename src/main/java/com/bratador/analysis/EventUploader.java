package com.bratador.analysis;

import android.content.Context;

import java.util.HashMap;

/**
 * Sends one event to the collector: the event's query, the stored attributes and this call's own
 * attributes (a custom event's map), while the policy is POST_NOW and the network is up.
 */
class EventUploader {
    private final Context context;
    private final HashMap<String, String> attributes;

    EventUploader(Context context) {
        this(context, null);
    }

    EventUploader(Context context, HashMap<String, String> attributes) {
        this.context = context;
        this.attributes = attributes;
    }

    void uploadEvent(EventBean eventBean) {
        String postData = SjkUtils.buildEventQuery(context, eventBean) + AnalysisUtil.getAttributeQueryString()
                + AnalysisUtil.buildQueryString(attributes, true);
        if (AnalysisUtil.getReportPolicy(context) == SjkAgent.ReportPolicy.POST_NOW
                && AnalysisUtil.isNetworkAvailable(context)) {
            ResponseResult res = HttpPoster.post(context, SjkConstants.dgtUrl, postData, false,
                    ABTestConfig.useEncrypt, ABTestConfig.useEncrypt);
            AnalysisUtil.logPostResult(eventBean.eventType, res);
        } else {
            SjkUtils.logError(EventUploader.class, "not POST_NOW or Network is not available");
        }
    }
}
