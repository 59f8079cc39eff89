/*
 * Lists saved contacts, showing each one's name and phone and, outside check mode, a selection
 * mark. notifyAdapter replaces or extends the data and setEditMode switches modes, and both redraw
 * every row. Taps pass the position and the live list to the listener, which can flip an entry's
 * isSelect and refresh the rows.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.raldetec.jrws.R;
import com.raldetec.jrws.model.CollectionModel;
import com.raldetec.jrws.utils.SharedPreferencesUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * CollectionManagementActivity's list of collected entries, name and phone (the middle digits
 * hidden for a non-member, as in the collection results). In edit mode (1) each row shows a mark
 * of its isSelect; a tap hands the position and the list to the listener.
 */
public class MineRadioAdapter extends RecyclerView.Adapter<MineRadioAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClickListener(int pos, List<CollectionModel> list);
    }

    /**
     * Mode 0 hides the marks; any other value passed to setEditMode shows them.
     */
    private static final int MYLIVE_MODE_CHECK = 0;

    private final Context mContext;
    /**
     * Starts as an empty list; notifyAdapter may replace it with the caller's list.
     */
    private List<CollectionModel> mMyLiveList = new ArrayList<>();
    private int mEditMode = MYLIVE_MODE_CHECK;
    private OnItemClickListener mOnItemClickListener;

    public MineRadioAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * With isAdd false the caller's list becomes the data; with isAdd true its entries are
     * appended to the current list, which may itself be a list handed in earlier.
     */
    public void notifyAdapter(List<CollectionModel> myLiveList, boolean isAdd) {
        if (!isAdd) {
            this.mMyLiveList = myLiveList;
        } else {
            this.mMyLiveList.addAll(myLiveList);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, so changes the caller makes to it show after the next notify.
     */
    public List<CollectionModel> getMyLiveList() {
        return mMyLiveList;
    }

    /**
     * Redraws every row, because each row's mark visibility depends on the mode.
     */
    public void setEditMode(int editMode) {
        mEditMode = editMode;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_mine_radio, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        CollectionModel model = mMyLiveList.get(position);
        holder.tv_title_name.setText(model.getName());
        // A null phone is shown as an empty string.
        String phone = model.getPhone() == null ? "" : model.getPhone();
        // The masking applies only when the stored level is "0" and the number has at least 10
        // characters: "13812345678" becomes "138****5678", keeping the first 3 characters and
        // everything from index 7.
        if ("0".equals(SharedPreferencesUtils.get(mContext, "level", "0")) && phone.length() >= 10) {
            phone = phone.substring(0, 3) + "****" + phone.substring(7);
        }
        holder.tv_phone.setText(phone);
        holder.radio_img.setVisibility(mEditMode == MYLIVE_MODE_CHECK ? View.GONE : View.VISIBLE);
        // The image is set even when hidden, so rows show the right state as soon as the mode
        // changes.
        holder.radio_img.setImageResource(model.isSelect() ? R.drawable.radio_checked : R.drawable.radio_unchecked);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                // Passes the position from bind time and the live list, which the listener can
                // change and then refresh.
                mOnItemClickListener.onItemClickListener(position, mMyLiveList);
            }
        });
    }

    @Override
    public int getItemCount() {
        // notifyAdapter(null, false) leaves the list null, and the count is then 0.
        return mMyLiveList == null ? 0 : mMyLiveList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title_name;
        TextView tv_phone;
        ImageView radio_img;

        ViewHolder(View itemView) {
            super(itemView);
            tv_title_name = itemView.findViewById(R.id.tv_title_name);
            tv_phone = itemView.findViewById(R.id.tv_phone);
            radio_img = itemView.findViewById(R.id.radio_img);
        }
    }
}
