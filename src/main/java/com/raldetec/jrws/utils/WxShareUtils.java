/*
 * Shares a web link to WeChat through its open SDK. shareWeb builds a webpage message with a
 * title, a description and a thumbnail, and picks the chat or the moments scene from a "0"/"1"
 * string. It then registers a listener under the "SHARE" key and sends the request. Both the
 * success and the fail callback of that listener play a reward video when RewardVideoManager
 * reports one ready, so the reward follows either share outcome.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.raldetec.jrws.md.RewardVideoManager;
import com.raldetec.jrws.md.ShareListener;
import com.raldetec.jrws.md.ShareListenerManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxShareUtils {


    /**
     * 分享链接到微信（TYPE代表分享到朋友0还是朋友圈1）
     */
    public void shareWeb(Context mContext,String WxType,String mWxAppId,String mLink,
                         String mTitle, String mDescription, Bitmap thumb) {
        IWXAPI api = WXAPIFactory.createWXAPI(mContext, mWxAppId);
        // Returns with a toast before any message is built when the WeChat app is missing, so no
        // listener is registered in that case.
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, "您还没有安装微信",Toast.LENGTH_SHORT).show();
            return;
        }
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = mLink;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = mTitle;
        msg.description = mDescription;
        msg.setThumbImage(thumb);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "WebPage";
        req.message = msg;
        // Only "0" and "1" set a scene; any other WxType leaves req.scene at the Req default.
        if ("0".equals(WxType)){
            req.scene = SendMessageToWX.Req.WXSceneSession;
        }else if ("1".equals(WxType)){
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        //设置微信分享的监听
        ShareListenerManager.getInstance().addListener("SHARE", new ShareListener() {
            @Override
            public void success(String from) {
                if(RewardVideoManager.getInstance().isRewardVideoReady()){
                    RewardVideoManager.getInstance().showRewardVideo();//播放奖励视频
                }
            }


            @Override
            public void fail(String from) {
                if(RewardVideoManager.getInstance().isRewardVideoReady()){
                    RewardVideoManager.getInstance().showRewardVideo();//播放奖励视频
                }

            }
        });

        // Sent last, after the "SHARE" listener is in place, so the listener already exists when a
        // result is reported back.
        api.sendReq(req);


    }
}
