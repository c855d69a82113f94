/*
 * Shows VideoDraft rows, each with its content text, a rounded cover loaded through Glide, and
 * click listeners on the delete button and the row container. Removal updates the list in place
 * and rebinds the rows after it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.VideoDraft;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.R;

public class VideoDraftAdapter extends BaseQuickAdapter<VideoDraft, BaseViewHolder> {

    public VideoDraftAdapter() {
        super(com.nordetra.fsapplication.R.layout.item_draft_layout);
        new ImageLoaderHelper();
    }

    /**
     * The text and both click listeners are set before the activity check. A row bound while its
     * activity is finishing keeps them but gets no cover load. When no Activity is found, the load
     * runs as usual.
     */
    @Override
    protected void convert(BaseViewHolder helper, VideoDraft item) {
        helper.setText(R.id.contentTv, item.content);
        helper.addOnClickListener(com.nordetra.fsapplication.R.id.delete);
        helper.addOnClickListener(R.id.container);
        ImageView imageView = helper.getView(com.nordetra.fsapplication.R.id.preview);
        Context context = imageView.getContext();
        Activity activity = ContextUtils.findActivity(context);
        if (activity != null && activity.isFinishing()) {
            return;
        }
        Glide.with(context).load(item.cover).apply(new RequestOptions().placeholder(R.color.color_image_placeholder).transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6)))).into(imageView);
    }

    /**
     * Drops the item and animates its removal, then rebinds the rows that shifted up. With five
     * items, removing index 1 leaves four and rebinds indexes 1 to 3. Removing index 4 leaves no
     * row after it, so nothing is rebound.
     */
    @Override
    public void remove(int position) {
        getData().remove(position);
        notifyItemRemoved(position);
        if (position != getData().size()) {
            notifyItemRangeChanged(position, getData().size() - position);
        }
    }
}
