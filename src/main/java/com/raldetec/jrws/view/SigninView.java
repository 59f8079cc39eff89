package com.raldetec.jrws.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raldetec.jrws.R;

import java.util.List;

/**
 * The daily sign-in row: one cell per day with its reward ("+1", "+1.5", …), the days of the
 * current streak marked as signed.
 */
public class SigninView extends LinearLayout {

    public SigninView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** One cell per reward, none signed. */
    public void setSignInData(List<String> rewards) {
        removeAllViews();
        for (String reward : rewards) {
            TextView cell = new TextView(getContext());
            cell.setText(reward);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(getResources().getColorStateList(R.color.signin_cell_text));
            cell.setBackgroundResource(R.drawable.signin_cell);
            addView(cell, new LayoutParams(0, (int) (40 * getResources().getDisplayMetrics().density), 1));
        }
    }

    /** Marks the first days cells as signed. */
    public void setCurretn(int days) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i < days);
        }
    }

    /** Marks no cell as signed. */
    public void setSignInClear() {
        setCurretn(0);
    }
}
