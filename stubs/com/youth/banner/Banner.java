/*
 * Stand-in for youth banner 1.4 (com.youth.banner), not served here: a FrameLayout holding a
 * ViewPager with one ImageView per image (made and filled by the ImageLoader) and a row of dots.
 * Each start() rebuilds the pages from the current images. Auto-play moves to the next page every
 * delayTime ms on the main looper while the view is attached (wrapping to the first page), and
 * pauses while a finger is down. A click on a page calls OnBannerClick with its index.
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Banner extends FrameLayout {

    private static final String TAG = "Banner";
    /** Indicator gravity values of the library besides BannerConfig.CENTER: left and right. */
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> pages = new ArrayList<>();
    private final List<View> dots = new ArrayList<>();

    private int bannerStyle = BannerConfig.CIRCLE_INDICATOR;
    private int indicatorGravity = BannerConfig.CENTER;
    private ImageLoader imageLoader;
    private List<?> images = Collections.emptyList();
    private Class<? extends ViewPager.PageTransformer> transformerClass;
    private boolean autoPlay = true;
    private int delayTime = 2000;
    private OnBannerListener listener;
    private boolean started;
    private boolean playing;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (!playing || count <= 1) {
                return;
            }
            // Wrapping back to page 0 jumps without animation in this stub, whereas youth banner
            // 1.4 loops, keeping extra copies of the last and first images at the ends so
            // auto-play keeps sliding forward.
            int next = (viewPager.getCurrentItem() + 1) % count;
            viewPager.setCurrentItem(next, next != 0);
            handler.postDelayed(this, delayTime);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public Banner setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    /** The list is read at the next start(). */
    public Banner setImages(List<?> imageUrls) {
        this.images = imageUrls != null ? imageUrls : Collections.emptyList();
        return this;
    }

    public Banner setBannerAnimation(Class<? extends ViewPager.PageTransformer> transformer) {
        this.transformerClass = transformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.autoPlay = isAutoPlay;
        if (started) {
            if (isAutoPlay) {
                startAutoPlay();
            } else {
                stopAutoPlay();
            }
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = Math.max(1, delayTime);
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        this.indicatorGravity = type;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /** Builds the pages from the current images and starts auto-play. */
    public Banner start() {
        stopAutoPlay();
        pages.clear();
        List<Object> current = new ArrayList<>(images);
        for (int i = 0; i < current.size(); i++) {
            ImageView page = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            final int position = i;
            page.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            if (imageLoader != null) {
                imageLoader.displayImage(getContext(), current.get(i), page);
            }
            pages.add(page);
        }
        viewPager.setAdapter(new PageAdapter(new ArrayList<>(pages)));
        viewPager.setPageTransformer(false, newTransformer());
        viewPager.setCurrentItem(0, false);
        buildDots();
        started = true;
        startAutoPlay();
        return this;
    }

    private ViewPager.PageTransformer newTransformer() {
        if (transformerClass == null) {
            return null;
        }
        try {
            return transformerClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "cannot create " + transformerClass.getName(), e);
            return null;
        }
    }

    private void buildDots() {
        indicator.removeAllViews();
        dots.clear();
        int count = pages.size();
        // Any style but CIRCLE_INDICATOR hides the indicator in this stub, whereas youth banner
        // 1.4 also draws number and title styles such as NUM_INDICATOR and CIRCLE_INDICATOR_TITLE.
        indicator.setVisibility(bannerStyle == BannerConfig.CIRCLE_INDICATOR && count > 1 ? View.VISIBLE : View.GONE);
        int size = dp(8);
        int margin = dp(4);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.setMargins(margin, 0, margin, 0);
            indicator.addView(dot, lp);
            dots.add(dot);
        }
        int horizontal;
        if (indicatorGravity == GRAVITY_LEFT) {
            horizontal = Gravity.START;
        } else if (indicatorGravity == GRAVITY_RIGHT) {
            horizontal = Gravity.END;
        } else {
            horizontal = Gravity.CENTER_HORIZONTAL;
        }
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | horizontal;
        lp.setMargins(dp(10), 0, dp(10), dp(10));
        indicator.setLayoutParams(lp);
        updateDots(viewPager.getCurrentItem());
    }

    private void updateDots(int selected) {
        for (int i = 0; i < dots.size(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == selected ? 0xFFFFFFFF : 0x88FFFFFF);
            dots.get(i).setBackground(circle);
        }
    }

    private void startAutoPlay() {
        handler.removeCallbacks(autoPlayTask);
        playing = autoPlay && started && pages.size() > 1 && isAttachedToWindow();
        if (playing) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    private void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopAutoPlay();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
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
