/*
 * Binds each tag card: its cover image, its title, and the number of participants followed by a
 * suffix meaning "people taking part".
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;

public class DiscloseIndexTagAdapter2 extends BaseQuickAdapter<DiscloseIndexTag, BaseViewHolder> {
    /**
     * Helper built without a context argument, unlike the feed adapter's loader, and shared by all
     * rows of this adapter.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public DiscloseIndexTagAdapter2() {
        super(R.layout.item_disclose_tag2, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiscloseIndexTag item) {
        ImageView mCoverImage = holder.getView(R.id.iv_tag_cover);
        imageLoader.loadDefaultImage(item.cover, mCoverImage);
        holder.getView(R.id.rv_avatar);
        holder.setText(R.id.tv_tag_title, item.title);
        // Concatenation turns the count into text, so a numeric field is shown as its digits.
        holder.setText(R.id.tv_joins, item.joins + "人参与");
    }
}
