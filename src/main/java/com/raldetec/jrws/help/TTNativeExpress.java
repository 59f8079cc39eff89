package com.raldetec.jrws.help;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

/**
 * Loads one Pangle native express ad into each ad container. A loaded ad is rendered and its view
 * replaces the container's content; when no ad comes (an error or an empty answer) the container
 * is hidden (View.GONE).
 */
public class TTNativeExpress {

    /** Placeholder code id: the app's real Pangle ad slot id is not part of these sources. */
    private static final String CODE_ID = "945000000";

    public void loadExpressAd(List<TTAdManagerHolder_My.MyTtData_list> containers, TTAdNative adNative) {
        if (containers == null || adNative == null) {
            return;
        }
        // The same container may be listed more than once; it gets one request.
        Set<FrameLayout> requested = Collections.newSetFromMap(new IdentityHashMap<>());
        for (TTAdManagerHolder_My.MyTtData_list data : new ArrayList<>(containers)) {
            final FrameLayout container = data != null ? data.getFrameLayout() : null;
            if (container == null || !requested.add(container)) {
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
                    container.removeAllViews();
                    container.setVisibility(View.GONE);
                }

                @Override
                public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                    if (ads == null || ads.isEmpty() || ads.get(0) == null) {
                        container.removeAllViews();
                        container.setVisibility(View.GONE);
                        return;
                    }
                    TTNativeExpressAd ad = ads.get(0);
                    ad.render();
                    View adView = ad.getExpressAdView();
                    if (adView == null) {
                        container.setVisibility(View.GONE);
                        return;
                    }
                    if (adView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) adView.getParent()).removeView(adView);
                    }
                    container.removeAllViews();
                    container.addView(adView);
                    container.setVisibility(View.VISIBLE);
                }
            });
        }
    }
}
