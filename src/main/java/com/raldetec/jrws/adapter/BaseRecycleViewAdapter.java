/*
 * Keeps a context and a list for subclasses, which supply their own holders through the two
 * abstract onMy methods. RecyclerView's create and bind calls go straight to those methods, and
 * the item count comes from the list.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of T whose subclasses create and bind their holders in the
 * onMy hooks.
 */
public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected Context mContext;
    /**
     * Starts empty, so the count is 0 until a subclass fills or replaces it.
     */
    protected List<T> mList = new ArrayList<>();

    public BaseRecycleViewAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public abstract RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType);

    public abstract void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The subclass must return a non-null holder, as RecyclerView requires.
        return onMyCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onMyBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        // Throws if a subclass sets mList to null.
        return mList.size();
    }
}
