/*
 * Singleton that remembers the last activity and placement id and forwards load, readiness and
 * show calls to a single TTRewardVideoDecorator. When a readiness check fails it starts a fresh
 * load, so callers can poll it and try again later.
 */
package com.raldetec.jrws.md;

import android.app.Activity;

public class RewardVideoManager {
    private Activity activity;
    private String pid;
    private TTRewardVideoDecorator rewardVideoDecorator = new TTRewardVideoDecorator();

    private RewardVideoManager() {
    }

    public static RewardVideoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    public void load(Activity activity, String pid) {
        this.activity = activity;
        this.pid = pid;
        rewardVideoDecorator.load(activity, pid);
    }

    public boolean isRewardVideoReady() {
        if (rewardVideoDecorator.isRewardVideoReady()) {
            return true;
        } else {
            rewardVideoDecorator.load(activity, pid);
            return false;
        }
    }

    public void showRewardVideo() {
        rewardVideoDecorator.show();
    }

    /**
     * JVM class initialisation builds the instance once, on the first getInstance() call.
     */
    private static class SingletonHolder {
        private static final RewardVideoManager sInstance = new RewardVideoManager();
    }
}
