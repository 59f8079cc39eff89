/*
 * Shows images in two columns, with heights that keep each image's proportions. Binding sizes each
 * ImageView from the screen width and the ImageData's own width and height, then Glide loads its
 * resource id.
 */
package com.raldetec.jrws.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.raldetec.jrws.R;
import com.raldetec.jrws.model.ImageData;
import com.raldetec.jrws.utils.ScreenUtils;

import java.util.ArrayList;

public class WaterfallAdapter extends RecyclerView.Adapter<WaterfallAdapter.ImageViewHolder> {

    private Context context;
    private ArrayList<ImageData> mData;

    public WaterfallAdapter(Context context, ArrayList<ImageData> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(context).inflate(R.layout.waterfa_item, parent, false));
        return holder;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        ImageData data = mData.get(position);

        ViewGroup.LayoutParams layoutParams = holder.imageView.getLayoutParams();
        // Half of the screen width after subtracting 48; a 1080 screen gives 516.
        float width = (ScreenUtils.getScreenWidth(context) - 48) / 2;

        layoutParams.width = (int) width;
        // Scale from the data's width to the column width; a 400 by 600 image gives 516 / 400 =
        // 1.29 and a height of 774.
        float scaleX = width + 0.0f;
        scaleX /= data.getWidth();
        float height = data.getHeight();
        layoutParams.height = (int) (scaleX * height);
        holder.imageView.setLayoutParams(layoutParams);
        Glide.with(context).load(data.getResourceId()).into(holder.imageView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mData == null ? 0 : mData.size();
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        private ImageView imageView;
        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }


}
