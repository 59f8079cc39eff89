/* Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), not served here: the ad manager (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public interface TTAdManager {
    TTAdNative createAdNative(Context context);
}
