/*
 * Shows an invite code and its QR image, both passed in through the launching Intent, and lets the
 * user share an invite link or leave the screen. initView first sets up a transparent status bar,
 * then reads the extras and fills the views. The QR image arrives as text of the form
 * "prefix,Base64 data", and stringToBitmap decodes it into a Bitmap. A single onClick handles both
 * the back button and the share button.
 */
package com.raldetec.jrws.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.base.BaseActivity;
import com.raldetec.jrws.base.BaseContract;
import com.raldetec.jrws.utils.ShareDialog;

/**
 * 分享二维码
 */
public class InviteCodeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    @BindView(R.id.tv_code)
    TextView tv_code;
    @BindView(R.id.image_share)
    ImageView image_share;
    @BindView(R.id.image_qr_code)
    ImageView image_qr_code;

    /**
     * Null when the extra is absent; it is also appended to the share link in onClick.
     */
    private String invite_code;
    private String invite_url;
    /**
     * Decoded QR image; null when decoding failed.
     */
    private Bitmap bitmap;
    private String name;
    /**
     * Passed unchanged as the last argument of the share dialog.
     */
    private String url;

    @Override
    protected int getActivityLayoutID() {
        return R.layout.activity_invite_code;
    }

    @Override
    protected void initView() {
        ScreenUtil();
        initIntent();
    }

    /**
     * On API 21 and above, lays content out under the status bar and makes the bar transparent; on
     * older versions it does nothing.
     */
    private void ScreenUtil() {
        /**
         @ 沉浸式状态栏
         **/
        if (Build.VERSION.SDK_INT >= 21) {
            View decorView = getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

            decorView.setSystemUiVisibility(option);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
    }

    private void initIntent() {
        // Precondition: the activity must be started with an extras Bundle, since getExtras()
        // returns null otherwise; each absent key simply yields null.
        invite_url = getIntent().getExtras().getString("invite_url");
        invite_code = getIntent().getExtras().getString("invite_code");
        name = getIntent().getExtras().getString("name");
        url = getIntent().getExtras().getString("url");

        // A null or empty code shows the placeholder text "no invite code yet".
        if (!TextUtils.isEmpty(invite_code)) {
            tv_code.setText(invite_code);
        } else {
            tv_code.setText("暂无邀请码");
        }

        // With no invite_url the QR view keeps its layout default; if decoding fails,
        // setImageBitmap(null) leaves the view empty.
        if (!TextUtils.isEmpty(invite_url)) {
            bitmap = stringToBitmap(invite_url);
            image_qr_code.setImageBitmap(bitmap);
        }

        image_share.setOnClickListener(this);
        lin_back.setOnClickListener(this);
    }

    @Override
    protected BaseContract.BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_back:
                finish();

                break;
            case R.id.image_share:
                // Java concatenation turns a null invite_code into the text "null" at the end of
                // the link.
                String code = "http://h5.app.example/H5Register?code=" + invite_code;
                ShareDialog shareDialog = new ShareDialog();
                // Arguments are context, link, name, the title "invite friends", null, and url.
                shareDialog.ShareDialog(mContext, code, name, "邀请好友",null, url);
                shareDialog.show();

                break;
        }
    }

    /**
     * Base64 码转bitmap
     */
    public static Bitmap stringToBitmap(String string) {
        // 将字符串转换成Bitmap类型
        Bitmap bitmap = null;
        // Splits on commas and decodes only element 1, so for "a,b,c" only "b" is decoded. A null
        // input, a string without a comma, or bad Base64 throws, is caught here and returns null;
        // decodeByteArray also returns null when the bytes are not an image.
        try {
            String[] clockIn = string.split(",");
            byte[] bitmapArray = Base64.decode(clockIn[1], Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
