package com.raldetec.jrws.help;

import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Gives the Pangle ad manager, and describes one ad container (MyTtData_list): the frame an ad is
 * put into and the express size (w × h, in dp; h = 0 lets the ad choose its height) asked for it.
 */
public class TTAdManagerHolder_My {

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static class MyTtData_list {
        private FrameLayout frameLayout;
        private int w;
        private int h;

        public FrameLayout getFrameLayout() {
            return frameLayout;
        }

        public void setFrameLayout(FrameLayout frameLayout) {
            this.frameLayout = frameLayout;
        }

        public int getW() {
            return w;
        }

        public void setW(int w) {
            this.w = w;
        }

        public int getH() {
            return h;
        }

        public void setH(int h) {
            this.h = h;
        }
    }
}
