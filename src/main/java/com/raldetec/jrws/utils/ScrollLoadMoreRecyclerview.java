/*
 * A RecyclerView that reports its scroll state to a single OnScrollChangeListener: idle, any other
 * state, and reaching the end. It records whether the last scroll delta moved forward. When
 * scrolling comes to rest after a forward move with the last item fully visible, it also calls
 * scrollToEnd. Every constructor installs the same internal scroll listener, and each callback
 * checks the outer listener for null first.
 */
package com.raldetec.jrws.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ScrollLoadMoreRecyclerview extends RecyclerView {

    /**
     * True when the last onScrolled had a positive dx or dy, meaning movement toward the end; zero
     * or negative deltas set it false.
     */
    private boolean mIsSlidingToLast = false;

    private OnScrollChangeListener mScrollChangeListener;

    public ScrollLoadMoreRecyclerview(Context context) {
        super(context);
        init();
    }

    public ScrollLoadMoreRecyclerview(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ScrollLoadMoreRecyclerview(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * 设置滑动事件的回调
     * @param changeListener    回调接口
     */
    public void addOnScrollChangeListener(OnScrollChangeListener changeListener) {
        // Replaces any earlier listener; only the latest one is kept.
        this.mScrollChangeListener = changeListener;
    }

    /**
     * 实例化OnScrollListener
     */
    private void init() {

        /**
         * 滑动监听
         */
        OnScrollListener mOnScrollListener = new OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停止滑动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if(mScrollChangeListener != null) {
                        mScrollChangeListener.scrollStateIdle();
                    }
                } else {
                    if(mScrollChangeListener != null) {
                        mScrollChangeListener.scrollOtherState(newState);
                    }
                }

                // 检测滑动到底部，并且已经没有办法滑动
                if(newState == 0 && isLastItemCompletelyVisible() && mIsSlidingToLast) {
                    // newState 0 is SCROLL_STATE_IDLE, so scrollToEnd comes after scrollStateIdle
                    // in the same callback. Example: a downward fling that stops with item count-1
                    // fully visible gives scrollStateIdle and then scrollToEnd. An upward drag
                    // that stops there gives only scrollStateIdle.
                    if(mScrollChangeListener != null) {
                        mScrollChangeListener.scrollToEnd();
                    }
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // A zero delta, such as the one RecyclerView reports after a layout pass, also
                // clears the flag.
                if(dx > 0 || dy > 0) {
                    // 向右或向下滑动
                    mIsSlidingToLast = true;
                } else {
                    mIsSlidingToLast = false;
                }
            }
        };

        addOnScrollListener(mOnScrollListener);
    }

    /**
     * 判断是否已经滑动到底部
     * @return  滑动到底部返回true，否则返回false
     */
    public boolean isLastItemCompletelyVisible() {
        boolean result = false;
        // An adapter must be set before this runs; an empty adapter gives false.
        int count = getAdapter().getItemCount();
        if (count > 0) {
            LayoutManager layoutManager = getLayoutManager();
            // The grid check comes first because GridLayoutManager extends LinearLayoutManager.
            // Any other layout manager gives false.
            if(layoutManager instanceof GridLayoutManager) {
                int lastCompletelyVisibleItemPosition = getGridLayoutManager().findLastCompletelyVisibleItemPosition();
                // Example: with 20 items, a last fully visible position of 19 gives true; -1,
                // meaning no item is fully visible, gives false.
                result = lastCompletelyVisibleItemPosition == count - 1;
            } else if(layoutManager instanceof LinearLayoutManager) {
                int lastCompletelyVisibleItemPosition = getLinearLayoutManager().findLastCompletelyVisibleItemPosition();
                result = lastCompletelyVisibleItemPosition == count - 1;
            }
        }
        return result;
    }

    /**
     * Returns null for any other layout manager type.
     */
    public GridLayoutManager getGridLayoutManager() {
        LayoutManager layoutManager = getLayoutManager();
        if(layoutManager instanceof GridLayoutManager) {
            return (GridLayoutManager) layoutManager;
        }
        return null;
    }

    public LinearLayoutManager getLinearLayoutManager() {
        LayoutManager layoutManager = getLayoutManager();
        // A GridLayoutManager also passes this check and is returned here.
        if(layoutManager instanceof LinearLayoutManager) {
            return (LinearLayoutManager) layoutManager;
        }
        return null;
    }

    /**
     * scrollOtherState receives RecyclerView's dragging or settling state value.
     */
    public interface OnScrollChangeListener {
        void scrollToEnd();
        void scrollStateIdle();
        void scrollOtherState(int newState);
    }

}
