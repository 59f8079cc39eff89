package com.raldetec.jrws.help;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Loads one Pangle native express ad into each ad container: a loaded ad is rendered into it; when
 * no ad comes the container is hidden.
 */
public class TTNativeExpress {

    /** Placeholder code id: the app's real Pangle ad slot id is not part of these sources. */
    private static final String CODE_ID = "945000000";

    public void loadExpressAd(List<TTAdManagerHolder_My.MyTtData_list> containers, TTAdNative adNative) {
        // The adapter lists the same container more than once; it gets one request.
        Set<FrameLayout> requested = Collections.newSetFromMap(new IdentityHashMap<>());
        for (TTAdManagerHolder_My.MyTtData_list data : containers) {
            final FrameLayout container = data.getFrameLayout();
            if (!requested.add(container)) {
                continue;
            }
            AdSlot adSlot = new AdSlot.Builder()
                    .setCodeId(CODE_ID)
                    .setSupportDeepLink(true)
                    .setExpressViewAcceptedSize(data.getW(), data.getH())
                    .build();
            adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
                @Override
                public void onError(int code, String message) {
                    container.setVisibility(View.GONE);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads.isEmpty()) {
                        container.setVisibility(View.GONE);
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    ad.render();
                    container.removeAllViews();
                    container.addView(ad.getExpressAdView());
                }
            });
        }
    }
}
