/*
 * Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), not served here and not rebuilt:
 * the entry point. Its TTAdManager makes TTAdNative loaders that never fill an ad: every load
 * answers on the main looper with onError(NO_FILL_CODE, "no ad fill (stand-in)").
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {

    /** Error code of the loads (the SDK's "no fill" code). */
    private static final int NO_FILL_CODE = 20001;
    private static final String NO_FILL_MESSAGE = "no ad fill (stand-in)";

    private static final TTAdManager AD_MANAGER = new NoFillAdManager();

    private TTAdSdk() {
    }

    public static TTAdManager getAdManager() {
        return AD_MANAGER;
    }

    private static final class NoFillAdManager implements TTAdManager {
        @Override
        public TTAdNative createAdNative(Context context) {
            return new NoFillAdNative();
        }
    }

    private static final class NoFillAdNative implements TTAdNative {
        private final Handler mainHandler = new Handler(Looper.getMainLooper());

        @Override
        public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
            Log.d("TTAdSdk", "reward video " + (adSlot != null ? adSlot.getCodeId() : null) + ": " + NO_FILL_MESSAGE);
            if (listener != null) {
                mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE));
            }
        }

        @Override
        public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
            Log.d("TTAdSdk", "native express " + (adSlot != null ? adSlot.getCodeId() : null) + ": " + NO_FILL_MESSAGE);
            if (listener != null) {
                mainHandler.post(() -> listener.onError(NO_FILL_CODE, NO_FILL_MESSAGE));
            }
        }
    }
}
