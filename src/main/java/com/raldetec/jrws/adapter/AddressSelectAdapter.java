/*
 * Shows each found place as a row with its name and address. onBindViewHolder fills the row and
 * installs a click handler that reads the listener field when tapped. The listener receives the
 * row position and the whole list, so it can look up the place itself.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.raldetec.jrws.R;

import java.util.List;

/**
 * The places found by AddressSelectActivity's search, name over address; a tap hands the place's
 * position and the list to the listener.
 */
public class AddressSelectAdapter extends RecyclerView.Adapter<AddressSelectAdapter.ViewHolder> {

    /**
     * Gets the whole list, not the item, so the implementation indexes it with pos.
     */
    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<PoiInfo> list);
    }

    private final Context mContext;
    /**
     * The caller's list itself is stored, so the caller can change it and then notify this
     * adapter.
     */
    private final List<PoiInfo> mList;
    private OnItemClickListener onItemClickListener;

    public AddressSelectAdapter(Context context, List<PoiInfo> list) {
        this.mContext = context;
        this.mList = list;
    }

    /**
     * Can be set or replaced at any time; the handler reads the field on each tap, and a null
     * listener makes taps do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_address_select, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tv_poi_name.setText(mList.get(position).getName());
        holder.tv_poi_address.setText(mList.get(position).getAddress());
        // pos is the position from the last bind, which matches the list only while rows are
        // rebound after each change.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClickListener(position, mList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list is not null-checked, so a null list passed to the constructor throws here.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_poi_name;
        TextView tv_poi_address;

        ViewHolder(View itemView) {
            super(itemView);
            tv_poi_name = itemView.findViewById(R.id.tv_poi_name);
            tv_poi_address = itemView.findViewById(R.id.tv_poi_address);
        }
    }
}
