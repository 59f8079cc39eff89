/*
 * Static helpers that style an activity's status bar. On API 21 and above, the two
 * setStatusBarLayoutStyle variants make the bar translucent, paint a tinted view behind it with
 * SystemBarTintManager, and make the first content child fit system windows. They differ only in
 * the tint used when isChange is true. On API 23 and above, the two setStatusBar variants set a
 * solid bar color and ask for dark icons with content laid out under the bar.
 */
package com.raldetec.jrws.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.raldetec.jrws.R;
import com.readystatesoftware.systembartint.SystemBarTintManager;

public class StatusBarUtil {

    /**
     * context must be an AppCompatActivity; any other Context fails the cast with a
     * ClassCastException.
     */
    public static void setStatusBarLayoutStyle(Context context,boolean isChange){
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            ((AppCompatActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((AppCompatActivity)context);
            tintManager.setStatusBarTintEnabled(true);
            if (isChange){
                // isChange true selects picker_confirm1; false selects white.
                tintManager.setStatusBarTintResource(R.color.picker_confirm1);
            }else {
                tintManager.setStatusBarTintResource(android.R.color.white);
            }
            Window window = ((AppCompatActivity)context).getWindow();
            ((AppCompatActivity)context).getWindow();
            ViewGroup mContentView;
            View mTopView;
            // Child 0 of the content frame is the root of the layout set with setContentView;
            // fitting system windows pads it below the translucent bar. If this is called before
            // setContentView, the frame has no child and the step is skipped.
            mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            mTopView = mContentView.getChildAt(0);
            // 如果不是null，让内容布局为状态栏留出空间
            if (mTopView != null) {
                mTopView.setFitsSystemWindows(true);
            }

        }
    }

    public static void setStatusBarLayoutStyle2(Context context,boolean isChange){
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.LOLLIPOP){
            ((AppCompatActivity)context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            SystemBarTintManager tintManager = new SystemBarTintManager((AppCompatActivity)context);
            tintManager.setStatusBarTintEnabled(true);
            if (isChange){
                // isChange true selects picker_confirm3 here, the only difference from the method
                // above.
                tintManager.setStatusBarTintResource(R.color.picker_confirm3);
            }else {
                tintManager.setStatusBarTintResource(android.R.color.white);
            }
            Window window = ((AppCompatActivity)context).getWindow();
            ((AppCompatActivity)context).getWindow();
            ViewGroup mContentView;
            View mTopView;
            mContentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            mTopView = mContentView.getChildAt(0);
            // 如果不是null，让内容布局为状态栏留出空间
            if (mTopView != null) {
                mTopView.setFitsSystemWindows(true);
            }

        }
    }

    public static void setStatusBar(Activity activity)
    {

        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();

            window.setStatusBarColor(activity.getResources().getColor(R.color.black_3));

            View decorView = activity.getWindow().getDecorView();
            // LIGHT_STATUS_BAR draws dark icons for a light bar, and LAYOUT_FULLSCREEN lets
            // content extend under the bar, so the layout must leave room for it.
            // setSystemUiVisibility replaces any flags set earlier.
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);

        }
    }

    public static void setStatusBar2(Activity activity)
    {

        if (Build.VERSION.SDK_INT >= 23) {
            Window window = activity.getWindow();

            // Same as setStatusBar, except the bar color is white instead of black_3.
            window.setStatusBarColor(activity.getResources().getColor(R.color.white));

            View decorView = activity.getWindow().getDecorView();
            int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            decorView.setSystemUiVisibility(option);

        }
    }
}
