/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served here: a
 * FrameLayout around one content child (for example a RecyclerView) with pull-to-refresh and
 * load-more, written from the app's calls.
 *
 * A vertical drag that starts while the content cannot scroll further in that direction is taken
 * over by this layout: dragging down by at least 60dp and releasing calls the OnRefreshListener,
 * dragging up by at least 60dp and releasing calls the OnLoadMoreListener (when load-more is
 * enabled and no "no more data" is set). With auto load-more on (the default), scrolling a
 * RecyclerView content to its end calls the OnLoadMoreListener too. Only one refresh or load-more
 * runs at a time, until finishRefresh / finishLoadMore. While refreshing, a thin header in the
 * primary colours is shown at the top.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Unlike the library, this stub cannot take a header or footer component, and neither one
 * animates. A refresh shows only a coloured strip, and after a release the content simply slides
 * back over 200 ms. The library keeps its header open while a refresh runs and shows a footer
 * during a load-more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /** Drag distance (dp) past which a release starts a refresh or a load-more. */
    private static final int TRIGGER_DISTANCE_DP = 60;
    /** Height (dp) of the header while a refresh runs. */
    private static final int HEADER_HEIGHT_DP = 4;

    private static final int DRAG_NONE = 0;
    private static final int DRAG_DOWN = 1;
    private static final int DRAG_UP = 2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final View header;
    private final int touchSlop;
    private final int triggerDistance;
    private final int headerHeight;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;
    private boolean noMoreData;
    private boolean refreshing;
    private boolean loading;

    private int dragMode = DRAG_NONE;
    private float downX;
    private float downY;

    private RecyclerView watchedRecyclerView;
    private final RecyclerView.OnScrollListener autoLoadMoreWatcher = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = dp(TRIGGER_DISTANCE_DP);
        headerHeight = dp(HEADER_HEIGHT_DP);
        header = new View(context);
        header.setBackground(new ColorDrawable(0xFF3C7EFE));
        header.setVisibility(View.GONE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        // The library opens its header with an animation before it calls onRefresh. This stub
        // calls the listener on the next main-loop turn and shows only the strip.
        mainHandler.post(this::startRefresh);
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        refreshing = false;
        runOnMain(() -> {
            if (!refreshing) {
                header.setVisibility(View.GONE);
            }
        });
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        loading = false;
        return this;
    }

    @Override
    public RefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        // Here this only blocks later load-mores and shows nothing; the library's footer also
        // displays a "no more data" state.
        noMoreData = true;
        return this;
    }

    @Override
    public RefreshLayout resetNoMoreData() {
        noMoreData = false;
        return this;
    }

    @NonNull
    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public RefreshLayout setPrimaryColorsId(int... primaryColorId) {
        if (primaryColorId == null || primaryColorId.length == 0) {
            return this;
        }
        int[] colors = new int[primaryColorId.length];
        for (int i = 0; i < colors.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), primaryColorId[i]);
        }
        // All the colours go into one strip, as a left-to-right gradient when there are several.
        // The library instead gives the first colour to its header as the background and the
        // second as the accent colour.
        if (colors.length == 1) {
            header.setBackground(new ColorDrawable(colors[0]));
        } else {
            header.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors));
        }
        return this;
    }

    // ---- refresh / load-more ----

    private void startRefresh() {
        if (refreshing || loading || refreshListener == null) {
            return;
        }
        refreshing = true;
        showRefreshHeader();
        refreshListener.onRefresh(this);
    }

    private boolean canLoadMore() {
        return enableLoadMore && !noMoreData && !refreshing && !loading && loadMoreListener != null;
    }

    private void startLoadMore() {
        if (!canLoadMore()) {
            return;
        }
        loading = true;
        // No footer is shown while this load-more runs, unlike the library, which shows its footer
        // until finishLoadMore.
        loadMoreListener.onLoadMore(this);
    }

    private void showRefreshHeader() {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != headerHeight) {
            lp.height = headerHeight;
            header.setLayoutParams(lp);
        }
        header.setVisibility(View.VISIBLE);
        header.bringToFront();
    }

    private void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    // ---- content ----

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                return child;
            }
        }
        return null;
    }

    /** The view whose scroll position decides if a pull may start: a RecyclerView inside the content if any. */
    private View getScrollTarget() {
        View content = getContent();
        RecyclerView recyclerView = findRecyclerView(content);
        return recyclerView != null ? recyclerView : content;
    }

    private static RecyclerView findRecyclerView(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecyclerView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void watchRecyclerView() {
        RecyclerView recyclerView = findRecyclerView(getContent());
        if (recyclerView == watchedRecyclerView) {
            return;
        }
        if (watchedRecyclerView != null) {
            watchedRecyclerView.removeOnScrollListener(autoLoadMoreWatcher);
        }
        watchedRecyclerView = recyclerView;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(autoLoadMoreWatcher);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (header != null && child != header) {
            watchRecyclerView();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (header != null && child != header) {
            watchRecyclerView();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        watchRecyclerView();
    }

    private boolean contentCanScroll(int direction) {
        View target = getScrollTarget();
        return target != null && target.canScrollVertically(direction);
    }

    // ---- touch ----

    private int detectDrag(float dx, float dy) {
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) < Math.abs(dx) || refreshing || loading) {
            return DRAG_NONE;
        }
        if (dy > 0 && refreshListener != null && !contentCanScroll(-1)) {
            return DRAG_DOWN;
        }
        if (dy < 0 && canLoadMore() && !contentCanScroll(1)) {
            return DRAG_UP;
        }
        return DRAG_NONE;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = detectDrag(ev.getX() - downX, ev.getY() - downY);
                }
                return dragMode != DRAG_NONE;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragMode = DRAG_NONE;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_NONE) {
                    dragMode = detectDrag(ev.getX() - downX, ev.getY() - downY);
                }
                if (dragMode != DRAG_NONE) {
                    showDragOffset(ev.getY() - downY);
                }
                return true;
            case MotionEvent.ACTION_UP: {
                float dy = ev.getY() - downY;
                int mode = dragMode;
                dragMode = DRAG_NONE;
                settleContent();
                if (mode == DRAG_DOWN && dy >= triggerDistance) {
                    startRefresh();
                } else if (mode == DRAG_UP && -dy >= triggerDistance) {
                    startLoadMore();
                }
                return true;
            }
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                settleContent();
                return true;
            default:
                return true;
        }
    }

    /** Keeps pull detection here even when a child (a RecyclerView) asks its parents not to intercept. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallowIntercept);
        }
    }

    /** Moves the content with the finger (at half rate); a pull down also opens the header above it. */
    private void showDragOffset(float dy) {
        View content = getContent();
        float offset = dragMode == DRAG_DOWN ? Math.max(0f, dy) / 2f : Math.min(0f, dy) / 2f;
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (dragMode == DRAG_DOWN) {
            ViewGroup.LayoutParams lp = header.getLayoutParams();
            lp.height = Math.max(headerHeight, (int) offset);
            header.setLayoutParams(lp);
            header.setVisibility(View.VISIBLE);
        }
    }

    private void settleContent() {
        View content = getContent();
        if (content != null && content.getTranslationY() != 0f) {
            content.animate().translationY(0f).setDuration(200).start();
        }
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != headerHeight) {
            lp.height = headerHeight;
            header.setLayoutParams(lp);
        }
        if (!refreshing) {
            header.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        View content = getContent();
        if (content != null) {
            content.animate().cancel();
            content.setTranslationY(0f);
        }
    }
}
