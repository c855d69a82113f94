/*
 * One tile in a picture grid, driven by MediaEntity.isAdd. An add tile shows the add image, hides
 * the status text and delete area, and reports taps as onAddClick. A picture tile loads the media
 * path, shows the status and delete area, and reports onPicture or onDelClick. The entity and
 * listener are fixed at construction, and getMediaEntity lets the owner read the entity back, for
 * example from the cell passed to onDelClick.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.MediaEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ReleasePicCell extends BaseCell<ReleasePicCell>{

    private MediaEntity mediaEntity;

    private mOnCellClickListener mOnCellClickListener;
    public MediaEntity getMediaEntity() {
        return mediaEntity;
    }

    public interface mOnCellClickListener{
        void onAddClick();
        void onDelClick(ReleasePicCell baseCell, int position);
        void onPicture(View view,int position);
    }

    public ReleasePicCell(MediaEntity mediaEntity, mOnCellClickListener mOnCellClickListener) {
        super(R.layout.item_pic);
        this.mediaEntity = mediaEntity;
        this.mOnCellClickListener = mOnCellClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        ImageView  ivPic = holder.findViewById(R.id.iv_pic);
        TextView tvStatus = holder.findViewById(R.id.tv_status);
        View viewClickDelete = holder.findViewById(R.id.view_click_delete);
        tvStatus.setVisibility(mediaEntity.isAdd() ? View.GONE : View.VISIBLE);
        tvStatus.setText(mediaEntity.getUploadSuccess());
        if (mediaEntity.isAdd()){
            // The row tag records the kind of tile: true for the add tile, false for a picture.
            holder.itemView.setTag(true);
            viewClickDelete.setVisibility(View.GONE);
            ivPic.setImageResource(R.mipmap.bg_add_pic);
        } else {
            holder.itemView.setTag(false);
            viewClickDelete.setVisibility(View.VISIBLE);

            RequestOptions options = new RequestOptions();
            // Glide decodes at 160 by 160 pixels. The bitmap transform then applies a center crop
            // and rounded corners on all four corners, with a 4dp radius converted to pixels and
            // zero margin.
            options.override(160, 160);
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            options.centerCrop();
            options.placeholder(R.drawable.icon_placeholder_xiao_tu);
            options.apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(SizeUtils.dp2px(4f), 0, RoundedCornersTransformation.CornerType.ALL))));
            Glide.with(ivPic.getContext()).asBitmap().load(mediaEntity.getPath()).apply(options).into(ivPic);
        }

        // position is captured when bind runs, so onPicture and onDelClick receive the bind-time
        // position, while isAdd is read again at tap time.
        ivPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCellClickListener ==null){
                    return;
                }
                if (mediaEntity.isAdd()) {
                    mOnCellClickListener.onAddClick();
                } else {
                    mOnCellClickListener.onPicture(v,position);
                }
            }
        });


        viewClickDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCellClickListener ==null){
                    return;
                }
                // The cell itself is passed so the owner can tell which entry the delete applies
                // to.
                mOnCellClickListener.onDelClick(ReleasePicCell.this,position);
            }
        });
    }
}
