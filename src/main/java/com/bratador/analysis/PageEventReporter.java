/*
 * Reports page lifecycle events for activities and fragments. Resume sends a "view" event for the
 * current page. Pause sends a "behave" event with the time spent since a start time read from
 * PrefsStore, plus the page load time. Both events go through the same path: the query is built
 * with the application context and nothing is sent in toB mode. The event is posted immediately
 * only under POST_NOW with network; otherwise it is logged and dropped.
 */
package com.bratador.analysis;

import android.content.Context;
import android.text.TextUtils;

/**
 * 页面事件上报
 */
class PageEventReporter {

    /**
     * Used to build every query, while the context passed to each call decides the report policy
     * and the network check.
     */
    private Context appContext;

    public PageEventReporter(Context appContext) {
        this.appContext = appContext;
    }

    /*
     * Activity 页面事件
     */

    public void reportResume(Context context) {
        SjkUtils.logDebug(PageEventReporter.class, "Call onResume()");
        String curPage = AnalysisUtil.getCurrentActivityPage();
        reportPageView(context, curPage);
    }

    /**
     * The activity start time comes from CURRENT_ACTIVITY_PAGE_START_TIME, so duration is measured
     * from when that value was last stored.
     */
    public void reportPause(Context context) {
        SjkUtils.logDebug(PageEventReporter.class, "Call onPause()");
        String curPage = AnalysisUtil.getCurrentActivityPage();
        long beginTime = PrefsStore.getInstance().getLong(PrefsStore.PrefKey.CURRENT_ACTIVITY_PAGE_START_TIME);
        reportPageTime(context, curPage, beginTime);
    }

    /*
     * 碎片页面事件
     */

    public void reportFragmentResume(Context context) {
        SjkUtils.logDebug(PageEventReporter.class, "Call onFragmentResume()");
        String curPage = AnalysisUtil.getCurrentFragmentPage();
        reportPageView(context, curPage);
    }

    /**
     * Same as reportPause but uses the fragment page name and the fragment start-time key.
     */
    public void reportFragmentPause(Context context) {
        SjkUtils.logDebug(PageEventReporter.class, "Call onFragmentPause()");
        String curPage = AnalysisUtil.getCurrentFragmentPage();
        long beginTime = PrefsStore.getInstance().getLong(PrefsStore.PrefKey.CURRENT_FRAGMENT_PAGE_START_TIME);
        reportPageTime(context, curPage, beginTime);
    }

    /**
     * The "view" event carries only the page name. Its result is logged under the event type
     * "view".
     */
    private void reportPageView(Context context, String page) {
        EventBean eventBean = new EventBean();
        eventBean.eventType = "view";
        eventBean.pageName = page;
        String postData = SjkUtils.buildEventQuery(appContext, eventBean) + AnalysisUtil.getAttributeQueryString();
        if (TextUtils.isEmpty(postData)) {
            return;
        }
        if (SjkConstants.toBMode) {
            SjkUtils.logDebug(PageEventReporter.class, "SjkConstants.isToBMode = true ");
            return;
        }

        // 立即向服务器发送请求，上报存在的事件
        if (AnalysisUtil.getReportPolicy(context) == SjkAgent.ReportPolicy.POST_NOW
                && AnalysisUtil.isNetworkAvailable(context)) {
            boolean zipEncrypt = ABTestConfig.useEncrypt;
            ResponseResult res = HttpPoster.post(context, SjkConstants.dgtUrl, postData, false, zipEncrypt, zipEncrypt);
            AnalysisUtil.logPostResult(eventBean.eventType, res);
        } else {
            SjkUtils.logError(PageEventReporter.class, "not POST_NOW or Network is not available");
        }
    }

    private void reportPageTime(Context context, String page, long beginTime) {
        long returnBeginTime = beginTime;
        // A missing start time (zero or less) is replaced by now, so the duration becomes "0"
        // rather than the whole epoch time.
        if (returnBeginTime <= 0) {
            returnBeginTime = System.currentTimeMillis();
        }

        // Duration in milliseconds as text; for example, a start of 1000 and a current time of
        // 4500 give "3500".
        String duration = (System.currentTimeMillis() - returnBeginTime) + "";

        EventBean eventBean = new EventBean();
        eventBean.eventType = "behave";
        eventBean.pageName = page;
        eventBean.duration = duration;
        // The load time is sent as text together with the duration on every "behave" event.
        eventBean.loadTime = String.valueOf(AnalysisUtil.getPageLoadingTime());
        String postData = SjkUtils.buildEventQuery(appContext, eventBean) + AnalysisUtil.getAttributeQueryString();
        if (TextUtils.isEmpty(postData)) {
            return;
        }
        if (SjkConstants.toBMode) {
            SjkUtils.logDebug(PageEventReporter.class, "SjkConstants.isToBMode = true ");
            return;
        }

        // 立即向服务器发送请求，上报存在的事件
        if (AnalysisUtil.getReportPolicy(context) == SjkAgent.ReportPolicy.POST_NOW
                && AnalysisUtil.isNetworkAvailable(context)) {
            boolean zipEncrypt = ABTestConfig.useEncrypt;
            ResponseResult res = HttpPoster.post(context, SjkConstants.dgtUrl, postData, false, zipEncrypt, zipEncrypt);
            AnalysisUtil.logPostResult(eventBean.eventType, res);
        } else {
            SjkUtils.logError(PageEventReporter.class, "not POST_NOW or Network is not available");
        }
    }
}
