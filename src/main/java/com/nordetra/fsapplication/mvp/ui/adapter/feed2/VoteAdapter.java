/*
 * Lists vote items in one of two layouts, chosen by each item's item type. Type 0 shows the title
 * and creation time. Any other type also loads a cover image with Glide. Both layouts register the
 * delete view as a child click target, and the image layout also registers its content view. The
 * adapter's child-click handling can then tell these views apart from the row itself.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.base.baseAdapter.BaseMultiItemQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.mine.VoteItem;
import com.nordetra.fsapplication.util.ContextUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

public class VoteAdapter extends BaseMultiItemQuickAdapter<VoteItem, BaseViewHolder> {

    public VoteAdapter() {
        // Item type 0 maps to the text layout and 1 to the image layout, but convert sends every
        // non-zero type to the image binder.
        super(null);
        addItemType(0, R.layout.item_vote_type_0);
        addItemType(1, R.layout.item_vote_type_1);
    }

    private void bindImageVote(BaseViewHolder holder, VoteItem item) {
        holder.setText(R.id.vote_title, item.title);
        holder.setText(R.id.vote_time, item.created);
        ImageView imgCover = holder.getView(R.id.vote_cover);
        Context context = imgCover.getContext();
        // When findActivity returns null there is no activity to check, so the load still goes
        // ahead.
        Activity activity = ContextUtils.findActivity(context);
        // skip loading the cover once the hosting activity is finishing
        if (activity == null || !activity.isFinishing()) {
            // Centre-crop runs before rounding, so the 6dp corners, converted to pixels, are cut
            // from the already-cropped image.
            Glide.with(context)
                    .load(item.image)
                    .apply(new RequestOptions()
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(imgCover);
        }
        holder.addOnClickListener(R.id.delete);
        holder.addOnClickListener(R.id.content_view);

    }

    private void bindTextVote(BaseViewHolder holder, VoteItem item) {
        holder.setText(R.id.vote_title, item.title);
        holder.setText(R.id.vote_time, item.created);
        holder.addOnClickListener(R.id.delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, VoteItem item) {
        if (item.getItemType() == 0) {
            bindTextVote(helper, item);
        } else {
            bindImageVote(helper, item);
        }
    }
}
