/*
 * Sets a theme color and gray2 as the refresh layout's primary colors and, on API 21 and above,
 * colors the activity's status bar. Both int arguments are color resource ids, not color values.
 */
package com.raldetec.jrws.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.raldetec.jrws.R;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SetThemeColor {

    public void setThemeColor(int them, int checkedghtDown, RefreshLayout refreshLayout, Activity baseActivity, Context context){
        refreshLayout.setPrimaryColorsId(them, R.color.gray2);
        if (Build.VERSION.SDK_INT >= 21) {
                baseActivity.getWindow().setStatusBarColor(ContextCompat.getColor(context, checkedghtDown));
        }
    }

}
