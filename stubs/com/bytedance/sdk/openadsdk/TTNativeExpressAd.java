/* Stand-in for the Pangle ads SDK (com.bytedance.sdk.openadsdk), not served here: a loaded native express (template) ad. */
package com.bytedance.sdk.openadsdk;

import android.view.View;

public interface TTNativeExpressAd {

    View getExpressAdView();

    void render();

    void destroy();
}
