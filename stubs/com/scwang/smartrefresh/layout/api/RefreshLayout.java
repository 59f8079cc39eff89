/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), not served here: the
 * RefreshLayout interface, with the members the app calls. Implemented by SmartRefreshLayout.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public interface RefreshLayout {

    /** With true, scrolling a RecyclerView content to its end starts a load-more. */
    RefreshLayout setEnableAutoLoadMore(boolean enabled);

    /** Whether a pull up (or auto load-more) may start a load-more. */
    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    /** Starts a refresh on the main looper (posted); false if one cannot start now. */
    boolean autoRefresh();

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Ends the load-more and blocks further ones until {@link #resetNoMoreData()}. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout resetNoMoreData();

    /** The layout itself. */
    @NonNull
    ViewGroup getLayout();

    /** Colour resources of the header: the first is its background, a second one its stripe. */
    RefreshLayout setPrimaryColorsId(@ColorRes int... primaryColorId);
}
