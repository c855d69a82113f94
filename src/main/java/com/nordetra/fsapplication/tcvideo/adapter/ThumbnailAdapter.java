/*
 * Shows a list of bitmaps in a RecyclerView, each in a plain ImageView of fixed size. Bitmaps are
 * appended through addBitmap and all removed at once by clearBitmaps. Binding sets the bitmap at
 * the row's position.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.ArrayList;

/**
 * 生成缩略图的适配器
 */
public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {

    private ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Screen width less 44dp, divided into six. The constructor always replaces it with its own
     * argument.
     */
    private int thumbWidth = (ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(44)) / 6;

    public ThumbnailAdapter(Context context, int thumbWidth) {
        this.thumbWidth = thumbWidth;
    }

    public void addBitmap(int pos, Bitmap bitmap) {
        bitmaps.add(bitmap);
        notifyItemInserted(pos);
    }

    public void clearBitmaps() {
        bitmaps.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ThumbnailViewHolder holder, int position) {
        holder.imageView.setImageBitmap(bitmaps.get(position));
    }

    @Override
    public ThumbnailViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every thumbnail is 74dp tall and thumbWidth wide. CENTER_CROP fills that box and crops
        // whatever part of the bitmap overflows it.
        int thumbHeight = ScreenUtils.dp2px(74);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(thumbWidth, thumbHeight));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ThumbnailViewHolder(imageView);
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }


    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {

        private final ImageView imageView;

        public ThumbnailViewHolder(View view) {
            super(view);
            // The item view is the ImageView itself, so this cast matches what onCreateViewHolder
            // builds.
            imageView = (ImageView) view;
        }
    }

}
