package com.raldetec.jrws.fragment.race;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.tabs.TabLayout;

/**
 * The tab bar of the contest page: a Material TabLayout whose tabs are added by their titles.
 */
public class EnhanceTabLayout extends FrameLayout {

    private final TabLayout tabLayout;

    public EnhanceTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabLayout = new TabLayout(context);
        addView(tabLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addTab(String title) {
        tabLayout.addTab(tabLayout.newTab().setText(title));
    }

    public void addOnTabSelectedListener(TabLayout.OnTabSelectedListener listener) {
        tabLayout.addOnTabSelectedListener(listener);
    }
}
