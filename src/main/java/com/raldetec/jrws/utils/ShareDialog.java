/*
 * A bottom share sheet. The caller stores the page URL, title, text and bitmap through the
 * ShareDialog method, then calls show. show inflates share_item, wires five option rows to this
 * listener, and pins the window to the screen bottom at full width. The lin_weixin and lin_pengyou
 * rows pass scene "0" or "1" with the stored fields to WxShareUtils.shareWeb and then close the
 * sheet. lin_space and lin_weibo only show a toast and leave it open, and lin_close dismisses it.
 */
package com.raldetec.jrws.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.raldetec.jrws.R;

public class ShareDialog implements View.OnClickListener {

    private Context context;
    private LinearLayout lin_close, lin_pengyou, lin_space, lin_weibo, lin_weixin;
    private View inflate;
    private Dialog dialog;
    private String webUrl, title, content,bitmapUrl;
    private Bitmap bitmap;
    private WxShareUtils shareWeb = new WxShareUtils();

    /**
     * This is a void method, not a constructor. The object is built with the default constructor,
     * and this call must store the share fields before any share row is tapped.
     */
    public void ShareDialog(Context context, String webUrl, String title, String content, Bitmap bitmap,String bitmapUrl) {
        this.context = context;
        this.webUrl = webUrl;
        this.title = title;
        this.content = content;
        this.bitmap = bitmap;
        this.bitmapUrl = bitmapUrl;
    }

    public void show() {

        // Each call builds a new Dialog and replaces the field, so onClick dismisses the most
        // recently shown one.
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        inflate = LayoutInflater.from(context).inflate(R.layout.share_item, null);

        lin_weixin = (LinearLayout) inflate.findViewById(R.id.lin_weixin);
        lin_pengyou = (LinearLayout) inflate.findViewById(R.id.lin_pengyou);
        lin_weibo = (LinearLayout) inflate.findViewById(R.id.lin_weibo);

        lin_space = (LinearLayout) inflate.findViewById(R.id.lin_space);
        lin_close = (LinearLayout) inflate.findViewById(R.id.lin_close);
        //设置事件监听
        lin_weixin.setOnClickListener(this);
        lin_pengyou.setOnClickListener(this);
        lin_weibo.setOnClickListener(this);
        lin_space.setOnClickListener(this);
        lin_close.setOnClickListener(this);

        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With BOTTOM gravity, y raises the window 20 px from the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_close:
                dialog.dismiss();
                break;
            case R.id.lin_pengyou:
                // The bitmap, not bitmapUrl, is what gets passed on to be shared.
                shareWeb.shareWeb(context,"1", "YOUR_WECHAT_APP_ID",webUrl,title,content,bitmap);
                dialog.dismiss();
                break;
            case R.id.lin_space:
                Toast.makeText(context, "点击了分享QQ空间", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lin_weibo:
                Toast.makeText(context, "点击了分享微博", Toast.LENGTH_SHORT).show();
                break;
            case R.id.lin_weixin:
                shareWeb.shareWeb(context,"0", "YOUR_WECHAT_APP_ID",webUrl,title,content,bitmap);
                dialog.dismiss();
                break;
        }
    }
}
