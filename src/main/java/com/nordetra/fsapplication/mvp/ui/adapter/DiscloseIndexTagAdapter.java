/*
 * Binds each DiscloseIndexTag to a layout_index_tag row, showing a cover image through
 * ImageLoaderHelper, the title and a join count. The type passed to the constructor is fixed for
 * the adapter's life and decides whether rows get the selected left background. The row's position
 * decides whether the left divider line shows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;

public class DiscloseIndexTagAdapter extends BaseQuickAdapter<DiscloseIndexTag, BaseViewHolder> {
    ImageLoaderHelper imageLoader;
    /**
     * Only compared with 1 in convert; any other value leaves the left background as the layout
     * defines it.
     */
    private int tagType = -1;

    public DiscloseIndexTagAdapter(Context context, int type) {
        super(R.layout.layout_index_tag);
        imageLoader = new ImageLoaderHelper(context);
        tagType = type;
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscloseIndexTag item) {
        ImageView imageView = holder.getView(R.id.small_img_iv);
        imageLoader.loadDefaultImage(item.cover, imageView);

        View leftLineView = holder.getView(R.id.left_line_view);
        // Layout position minus header count gives the data index, so the line shows for data
        // indexes 0 and 1 and hides from 2 on; e.g. with one header, layout position 2 is index 1
        // and still shows it.
        if (holder.getLayoutPosition() - getHeaderLayoutCount() <= 1) {
            leftLineView.setVisibility(View.VISIBLE);
        } else {
            leftLineView.setVisibility(View.GONE);
        }

        View leftView = holder.getView(R.id.left_item_view);
        // tagType never changes after construction, so every row takes the same branch here.
        if (tagType == 1) {
            leftView.setBackgroundResource(R.color.select_disclose_tag_bg);
        }

        holder.setText(R.id.topic_title_view, item.title);
        holder.setText(R.id.count_item_view, item.joins + "人参与");
    }
}
