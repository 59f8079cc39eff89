/*
 * Stand-in for Alipay's PayTask (com.alipay.sdk.app), a billing service, not rebuilt: paying needs
 * the Alipay app and Alipay's servers, which are absent here. The served SDK (alipaysdk-android) is
 * left out of pom.xml, so that this class is the only PayTask on the class path.
 *
 * payV2 takes no money: it answers unpaid, resultStatus "4000" (the payment failed), so the app's
 * unpaid branch runs. Only a test's own call to answerNext may set another answer (such as "9000",
 * paid) for the next payV2.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "4000";
    private static String next;

    public PayTask(Activity activity) {
    }

    /** For tests: the resultStatus the next payV2 answers, once; later calls answer unpaid again. */
    public static synchronized void answerNext(String resultStatus) {
        next = resultStatus;
    }

    /** Pays the order string: answers the map Alipay gives (resultStatus, result, memo). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        String status;
        synchronized (PayTask.class) {
            status = next == null ? UNPAID : next;
            next = null;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        result.put("result", "");
        result.put("memo", UNPAID.equals(status) ? "Alipay is absent here (stand-in)" : "");
        return result;
    }
}
