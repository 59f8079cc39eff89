/*
 * Fetches one A/B test's content through AbTestVersionManager, built from the context in
 * SjkAgent.contextRef, and passes the results to the dispatcher supplied by the caller.
 */
package com.bratador.analysis;

/**
 * 获取abTest实验内容
 */
final class PostTestContentTask implements Runnable {
    final ResultDispatcher callback;

    PostTestContentTask(ResultDispatcher cb) {
        callback = cb;
    }

    @Override
    public void run() {

        SjkUtils.logDebug(SjkAgent.class, "Call postABTestGetTestContent");
        AbTestVersionManager abTestHttpRequest = new AbTestVersionManager(SjkAgent.contextRef.get(), callback);
        abTestHttpRequest.fetchTestContent(); // 获取abTest实验内容
    }

}
