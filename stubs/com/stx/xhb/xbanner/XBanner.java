/*
 * Stand-in for XBanner (com.stx.xhb.xbanner), not served here: a FrameLayout holding a ViewPager
 * with one ImageView page per model given to setData. Each page is handed once to the
 * XBannerAdapter set with loadImage, which fills it. When tips are given, the current page's tip
 * is shown at the bottom.
 */
package com.stx.xhb.xbanner;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages change only when the user swipes them. XBanner itself turns pages on its own by default,
 * and this stub has no auto-play.
 */
public class XBanner extends FrameLayout {

    /** Fills a page of the banner. */
    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final TextView tipView;
    private final List<Object> models = new ArrayList<>();
    private final List<String> tips = new ArrayList<>();
    private final List<ImageView> pages = new ArrayList<>();
    /** Whether pages.get(i) has been handed to the adapter. */
    private final List<Boolean> loaded = new ArrayList<>();
    private XBannerAdapter adapter;

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        tipView.setBackgroundColor(0x44000000);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                getResources().getDisplayMetrics());
        tipView.setPadding(padding, padding, padding, padding);
        tipView.setSingleLine();
        tipView.setVisibility(View.GONE);
        addView(tipView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTip(position);
            }
        });
    }

    /** One page per model; tips (may be null) give a caption per page. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        this.tips.clear();
        if (tips != null) {
            this.tips.addAll(tips);
        }
        pages.clear();
        loaded.clear();
        for (int i = 0; i < this.models.size(); i++) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            pages.add(page);
            loaded.add(Boolean.FALSE);
        }
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        viewPager.setCurrentItem(0, false);
        loadPages();
        showTip(0);
    }

    /** Sets the adapter that fills the pages, and fills those not filled yet. */
    public void loadImage(XBannerAdapter adapter) {
        this.adapter = adapter;
        loadPages();
    }

    private void loadPages() {
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < pages.size(); i++) {
            if (!loaded.get(i)) {
                loaded.set(i, Boolean.TRUE);
                // Each page is filled once. XBanner instead calls loadBanner every time its pager
                // instantiates a page.
                adapter.loadBanner(this, models.get(i), pages.get(i), i);
            }
        }
    }

    private void showTip(int position) {
        if (position >= 0 && position < tips.size() && tips.get(position) != null) {
            tipView.setText(tips.get(position));
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    private static final class PageAdapter extends PagerAdapter {
        private final List<ImageView> views;

        PageAdapter(List<ImageView> views) {
            this.views = views;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = views.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
