package com.bratador.analysis;

/**
 * Fetches the online config with the context held in SjkAgent.contextRef.
 */
final class OnlineConfigTask implements Runnable {
    @Override
    public void run() {
        new HttpResultLog(SjkAgent.contextRef.get()).fetchOnlineConfig();
    }
}
