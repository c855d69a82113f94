/*
 * Feeds a grid of picked photos followed by an add cell. getCount adds one cell to the photo count
 * except when exactly nine photos are held, and getView returns the add cell at the position just
 * after the last photo. Each photo cell shows the cut, compressed or original path, and has a
 * delete button that removes that photo, redraws the grid and tells the remove listener. All cells
 * share one square size worked out from the screen width.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseListAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PoliticsPhotoAdapter extends BaseListAdapter<LocalMedia> {

    PhotoRemoveListener listener;
    /**
     * Field initializers run after the base constructor, so mContext must already be set there. If
     * 60dp is 180 pixels on a 1080-pixel-wide screen, each cell is (1080 - 180) / 3 = 300 pixels
     * square.
     */
    private int itemSize = (ScreenUtils.getScreenWidth(mContext) - ScreenUtils.dpToPx(60)) / 3;
    private RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams(itemSize, itemSize);
    ImageLoaderHelper imageLoader;

    public PoliticsPhotoAdapter(Context context) {
        super(context);
        imageLoader = new ImageLoaderHelper(context);
    }

    public void setRemoveListener(PhotoRemoveListener listener) {
        this.listener = listener;
    }

    @Override
    protected List<LocalMedia> createList() {
        return new ArrayList<>();
    }

    /**
     * With 3 photos this returns 4, and position 3 is the add cell. With 9 it returns 9, and no
     * add cell is shown.
     */
    @Override
    public int getCount() {
        if (super.getCount() == 9) {
            return super.getCount();
        } else {
            return super.getCount() + 1;
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //添加按钮
        if (position == getDataSize()) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.list_item_photo_add, parent, false);
            view.setLayoutParams(itemParams);
            return view;
        }

        PhotoViewHolder holder = null;
        // The add cell is inflated without a tag. If it comes back as convertView it is not
        // reused, and a photo cell is inflated instead.
        if (convertView != null && convertView.getTag() != null) {
            holder = (PhotoViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.list_item_photo, parent, false);
            convertView.setLayoutParams(itemParams);
            holder = new PhotoViewHolder(convertView);
        }
        convertView.setLayoutParams(itemParams);

        final LocalMedia media = getItem(position);

        String path;
        if (media.isCut() && !media.isCompressed()) {
            // 裁剪过
            path = media.getCutPath();
        } else if (media.isCompressed() || (media.isCut() && media.isCompressed())) {
            // 压缩过,或者裁剪同时压缩过,以最終压缩过图片为准
            path = media.getCompressPath();
        } else {
            // 原图
            path = media.getPath();
        }
        imageLoader.loadImageWithPlaceholder(path, 4, holder.image);

        holder.deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);

                // The photo leaves the list before the redraw and before the listener runs, so the
                // listener already sees the list without it.
                mData.remove(media);
                PoliticsPhotoAdapter.this.notifyDataSetChanged();

                if (listener != null) {
                    listener.onRemove(media);
                }
            }
        });


        return convertView;
    }

    class PhotoViewHolder {

        ImageView image;
        View content;
        View deleteButton;

        PhotoViewHolder(View view) {
            image = view.findViewById(R.id.iv_photo);
            content = view.findViewById(R.id.fl_content);
            deleteButton = view.findViewById(R.id.tv_delete);
            view.setTag(this);
        }

    }


    public interface PhotoRemoveListener {
        void onRemove(LocalMedia media);
    }
}
