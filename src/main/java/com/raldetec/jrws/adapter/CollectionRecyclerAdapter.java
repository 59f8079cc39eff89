/*
 * Shows each TypeModel's name as a row, and on a tap passes that name, not a position, to a
 * CollectionClickListener. The list is the caller's own and is read on each bind, and the listener
 * field is read when the row is tapped.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.listener.CollectionClickListener;
import com.raldetec.jrws.model.TypeModel;

import java.util.List;

/**
 * The names of a type dialog (collection types, or the keywords collected under a channel); a tap
 * hands the name to the click listener.
 */
public class CollectionRecyclerAdapter extends RecyclerView.Adapter<CollectionRecyclerAdapter.ViewHolder> {

    private final Context mContext;
    /**
     * The caller's list is held as given; a change needs a notify call before rows show it.
     */
    private final List<TypeModel> mList;
    private CollectionClickListener clickListener;

    /**
     * Stores both references without a null check; a null list later throws in getItemCount.
     */
    public CollectionRecyclerAdapter(Context context, List<TypeModel> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setClickListener(CollectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_collection_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read at bind time and captured by the click handler, so a tap passes the name as shown,
        // even if the model changed after the bind.
        String name = mList.get(position).getName();
        holder.tv_type_name.setText(name);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, taps are ignored.
            if (clickListener != null) {
                clickListener.collectionClick(name);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Count follows the held list, so rows appear only for entries in it.
        return mList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_type_name;

        ViewHolder(View itemView) {
            super(itemView);
            tv_type_name = itemView.findViewById(R.id.tv_type_name);
        }
    }
}
