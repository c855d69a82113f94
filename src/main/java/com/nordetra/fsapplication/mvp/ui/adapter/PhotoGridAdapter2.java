/*
 * Lists Photo entries, each row holding its creation time and a non-scrolling grid of that entry's
 * images. convert gives every bound row a fresh ImageGridAdapter, fills it with the entry's image
 * list and wires taps so that BigImageViewActivity opens at the tapped image. The inner adapter
 * makes each cell an imageSize square with a 2dp right margin and loads the image through
 * ImageLoaderHelper.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.Photo;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.NoScrollGridView;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter2 extends BaseQuickAdapter<Photo, BaseViewHolder> {

    /**
     * Side length in pixels of every image cell in the inner grids; it is set once by the
     * constructor.
     */
    private int imageSize;
    private ImageLoaderHelper imageLoader;

    public PhotoGridAdapter2(int imageSize) {
        super(R.layout.photo_list_item);
        this.imageSize = imageSize;
        imageLoader = new ImageLoaderHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, Photo item) {

        TextView text_time = (TextView) helper.getView(R.id.timeTv);
        NoScrollGridView gridView = (NoScrollGridView) helper.getView(R.id.gridView);
        View view = helper.getView(R.id.viewV);

        // A new inner adapter on each bind, so no image list carries over from a recycled row.
        ImageGridAdapter imageGridAdapter = new ImageGridAdapter();
        gridView.setAdapter(imageGridAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                com.bytedance.applog.tracker.Tracker.onItemClick(parent, view, position, id);

                // The entry's images are copied into a new ArrayList for launch, and the tapped
                // grid position is used as the start index.
                ArrayList<String> images = new ArrayList<>();
                for (String image : item.image) {
                    images.add(image);
                }
                BigImageViewActivity.launch(mContext, images, position);

            }
        });

        // Only layout position 0 gets this background; other rows are reset to transparent.
        if (helper.getLayoutPosition() == 0) {
            view.setBackgroundColor(Color.parseColor("#F7F7F7"));
        } else {
            view.setBackgroundColor(Color.TRANSPARENT);
        }
        text_time.setText(item.create_time);
        // Filled after being set on the grid; setImages notifies, so the grid redraws with this
        // entry's images.
        imageGridAdapter.setImages(item.image);
    }

    class ImageGridAdapter extends BaseAdapter {

        private List<String> images;

        @Override
        public int getCount() {
            // An adapter whose images were never set reports zero cells.
            return images != null ? images.size() : 0;
        }

        @Override
        public String getItem(int position) {
            // Positions past the end return null instead of throwing.
            if (position < images.size()) {
                return images.get(position);
            } else {
                return null;
            }
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageHolder holder;
            if (convertView != null && convertView.getTag() instanceof ImageHolder) {
                holder = (ImageHolder) convertView.getTag();
            } else {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.square_image_item,parent,false);
                holder = new ImageHolder(convertView);
                convertView.setTag(holder);
            }
            // New params on every call, so each cell, new or reused, is an imageSize square.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageSize, imageSize);
            lp.setMargins(0, 0, ScreenUtils.dp2px(2), 0);
            holder.imageView.setLayoutParams(lp);

            String image = getItem(position);
            imageLoader.loadDefaultImage(image, holder.imageView);
            return convertView;
        }

        public void setImages(List<String> images) {
            // The same list object needs no work. A null list keeps what was held before, an empty
            // list on the first call, and skips the notify.
            if (this.images == images) {
                return;
            }

            if (this.images == null) {
                this.images = new ArrayList<>();
            }

            if (images == null) {
                return;
            }

            if (this.images.size() > 0) {
                this.images.clear();
            }
            // The contents are copied into this adapter's own list, replacing any earlier images,
            // and the grid then redraws.
            this.images.addAll(images);
            notifyDataSetChanged();
        }

        class ImageHolder {

            ImageView imageView;

            public ImageHolder(View itemView) {
                // The holder keeps only the image view; getView stores the holder in the view's
                // tag for reuse.
                imageView = itemView.findViewById(R.id.ivImage);
            }
        }
    }

}
