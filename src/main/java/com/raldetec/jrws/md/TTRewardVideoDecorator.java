/*
 * Wraps one rewarded-video ad from the ad SDK. load() requests an ad for a placement id, and the
 * SDK callbacks set hasRewardVideo when the material or cache is ready. The flag is cleared on
 * display, completion, skip, video error or close. isRewardVideoReady() requires both the flag and
 * a loaded ad object, and show() plays the ad in the stored activity. Closing an ad calls load()
 * again with the same activity and pid, so the next ad is fetched after each viewing.
 */
package com.raldetec.jrws.md;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.raldetec.jrws.help.TTAdManagerHolder_My;

public class TTRewardVideoDecorator {
    private static final String TAG = "TTRewardVideoDecorator";
    private TTAdNative mTTAdNative;
    private TTRewardVideoAd mTTRewardVideoAd;
    /**
     * True while the loaded ad may be shown; set by the load and cache callbacks, cleared by
     * show() and by every playback outcome.
     */
    private boolean hasRewardVideo;
    /**
     * Set by show() and reset on each load; it stops a late cache callback from marking an already
     * shown ad as ready again.
     */
    private boolean rewardVideoShown;

    private Activity activity;
    private String pid;

    public void load(Activity activity, String pid) {
        this.activity = activity;
        this.pid = pid;

        //step1:初始化sdk
        TTAdManager ttAdManager = TTAdManagerHolder_My.get();
        //step2:创建TTAdNative对象,createAdNative(Context context) banner广告context需要传入Activity对象
        mTTAdNative = ttAdManager.createAdNative(activity);
        // Both flags reset before the request, so readiness reflects only this request's callbacks
        // even though an earlier ad object is still held.
        hasRewardVideo = false;
        rewardVideoShown = false;
        //step4:创建广告请求参数AdSlot,具体参数含义参考文档
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(pid)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1080)
                .setRewardName("金币") //奖励的名称
                .setRewardAmount(3)  //奖励的数量
                .setUserID("")//用户id,必传参数
                .setMediaExtra("") //附加参数，可选
                .setOrientation(1) //必填参数，期望视频的播放方向：1 为竖屏
                .build();
        //step5:请求广告
        mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // On failure the flag goes false, so isRewardVideoReady() returns false even if an
                // earlier ad object remains.
                hasRewardVideo = false;
                Log.d(TAG, "onError  ," + message + "  ," + code);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached");
                // Example: if show() runs first, rewardVideoShown is true, so a later cache
                // callback yields false and the ad is not offered twice.
                hasRewardVideo = !rewardVideoShown;
            }

            //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                // Stored before the listeners are attached because setDownloadListener() reads
                // this field.
                mTTRewardVideoAd = ad;
                Log.d(TAG, "onRewardVideoAdLoad");
                hasRewardVideo = true;
                setDownloadListener();
                mTTRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "onAdShow");
                        hasRewardVideo = false;
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "onAdVideoBarClick");
                    }

                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "onAdClose");
                        hasRewardVideo = false;
                        // Reloading replaces mTTAdNative and requests a new ad with the saved
                        // activity and pid, which keeps an ad available for the next check.
                        load(activity, pid);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "onVideoComplete");
                        hasRewardVideo = false;
                    }

                    @Override
                    public void onVideoError() {
                        Log.d(TAG, "onVideoError");
                        hasRewardVideo = false;
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int code, String error) {
                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.d(TAG, "onSkippedVideo");
                        hasRewardVideo = false;
                    }
                });
            }
        });
    }

    /**
     * Download progress events are only logged, and onInstalled does nothing.
     */
    private void setDownloadListener() {
        mTTRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
                Log.d(TAG, "onIdle");
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadActive  " + totalBytes + "  " + currBytes + "  " + fileName + "  " + appName);
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadPaused  " + totalBytes + "  " + currBytes + "  " + fileName + "  " + appName);
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadFailed  " + totalBytes + "  " + currBytes + "  " + fileName + "  " + appName);
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                Log.d(TAG, "onDownloadFinished apkPid: totalBytes: " + totalBytes + " ,fileName: " + fileName + " ,appName: " + appName);
            }

            @Override
            public void onInstalled(String apkId, String appName) {
            }
        });
    }
    /**
     * Needs an ad from onRewardVideoAdLoad; mTTRewardVideoAd is null until then, so callers check
     * isRewardVideoReady() first.
     */
    public void show(){
        mTTRewardVideoAd.showRewardVideoAd(activity);
        rewardVideoShown = true;
        // Clearing the flag at once makes readiness false before onAdShow arrives, so the same ad
        // is not shown a second time.
        hasRewardVideo = false;
    }

    /**
     * Example: an ad has loaded and hasRewardVideo is true, so this returns true; after show() it
     * returns false until the next load callback.
     */
    public boolean isRewardVideoReady() {
        return mTTRewardVideoAd!=null && hasRewardVideo;
    }

}
