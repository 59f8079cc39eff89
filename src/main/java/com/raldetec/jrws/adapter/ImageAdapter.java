/*
 * Feeds a RecyclerView from a caller-owned list of Photo objects and adds one row after the last
 * photo. getItemViewType, onCreateViewHolder and onBindViewHolder all tell rows apart by comparing
 * position with list.size(). Photo rows load their uri into ivPhoto and pass long presses to the
 * remove listener. The trailing row passes long presses on add_photo to the click listener. Both
 * listeners are read when a press happens, so they can be set before or after binding.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.raldetec.jrws.R;

import java.util.ArrayList;

/**
 * Shows the photos in list plus one extra trailing row; each photo row binds its photo and the
 * trailing row binds the add_photo view.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.MainVH>{

    /**
     * Type returned for every photo row, meaning any position other than list.size(); the trailing
     * row gets the superclass default, 0.
     */
    private static final int FOOT_VIEW = 1;

    private RequestManager mGlide;
    private LayoutInflater mInflater;
    private OnremoveListnner onremoveListnner;
    private OnClickListenerr mOnClickListener;

    private ArrayList<Photo> list;
    private Context context;

    //构造方法
    public ImageAdapter(Context cxt, ArrayList<Photo> list){
        this.list = list;
        this.mInflater = LayoutInflater.from(cxt);
        this.mGlide = Glide.with(cxt);
        context = cxt;

    }

    //这个方法里面判断item的类型
    @Override
    public int getItemViewType(int position) {
        // With 3 photos, positions 0 to 2 return FOOT_VIEW and position 3 returns 0.
        if (position != list.size()){
            return FOOT_VIEW;
        }
        return super.getItemViewType(position);
    }

    @Override
    public MainVH onCreateViewHolder(ViewGroup parent, int viewType) {

        // FOOT_VIEW rows, which are the photo rows, get item_2; the trailing row gets item_1.
        if (viewType == FOOT_VIEW) {
            return new MainVH(mInflater.inflate(R.layout.item_2, parent, false));
        } else {
            return new MainVH(mInflater.inflate(R.layout.item_1, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final MainVH holder, final int position) {
        if (position != list.size()){
            Photo photo = list.get(position);
            Glide.with(context).load(photo.uri).into(holder.ivPhoto);
            // ondelect receives the position captured at bind time, and the press is consumed
            // whether or not a remove listener is set.
            holder.ivPhoto.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onremoveListnner != null){
                        onremoveListnner.ondelect(position);
                        return true;
                    }else {
                        return true;
                    }
                }
            });
        }else {
            holder.add_photo.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (mOnClickListener != null) {
                        // Reads the position when the press happens, not when the row was bound.
                        int poss = holder.getLayoutPosition();
                        // With a listener set, both callbacks fire on one long press, the
                        // long-press callback first; without a listener the method returns false
                        // and the press is not consumed.
                        mOnClickListener.onLongItemClickListener(holder.itemView, poss);
                        mOnClickListener.onItemClickListener(holder.itemView, poss);
                        return true;
                    }
                    return false;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The extra row exists even when list is empty, which gives a single trailing row at
        // position 0.
        return list.size() + 1;
    }


    public void setOnremoveListnner(OnremoveListnner onremoveListnner) {
        this.onremoveListnner = onremoveListnner;
    }

    class MainVH extends RecyclerView.ViewHolder{

        ImageView ivPhoto;
        ImageView add_photo;
        /**
         * Looks up both image views in whichever layout was inflated; photo rows use only ivPhoto
         * and the trailing row uses only add_photo.
         */
        MainVH(View itemView) {
            super(itemView);
            ivPhoto = itemView.findViewById(R.id.iv_photo);
            add_photo = itemView.findViewById(R.id.add_photo);
        }
    }

    public void setOnItemClinckListener(OnClickListenerr onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public interface OnClickListenerr {
        void onItemClickListener(View v, int position);
        void onLongItemClickListener(View v, int position);
    }

    public interface OnremoveListnner{ void ondelect(int position); }

}
