/*
 * Extends BaseRecycleViewAdapter for Model items and keeps the given context; its create hook
 * returns null and its bind hook has an empty body.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.model.Model;

public class ItemListSecondAdapter extends BaseRecycleViewAdapter<Model> {

    private Context mContext;

    public ItemListSecondAdapter(Context mContext) {
        super(mContext);
        this.mContext = mContext;
    }


    @Override
    public RecyclerView.ViewHolder onMyCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onMyBindViewHolder(RecyclerView.ViewHolder holder, int position) {



    }
}
