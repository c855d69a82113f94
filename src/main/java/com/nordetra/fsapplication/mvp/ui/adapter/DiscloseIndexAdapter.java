/*
 * Binds DiscloseIndexTag entries into rows that show a center-cropped cover loaded with Glide, a
 * title, an intro and a participant count.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.disclose.DiscloseIndexTag;

/***
 *
 *  爆料专题
 */
public class DiscloseIndexAdapter extends BaseQuickAdapter<DiscloseIndexTag, BaseViewHolder> {

    public DiscloseIndexAdapter() {
        super(R.layout.item_disclose_index_layout_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiscloseIndexTag item) {

        // The divider shows only for layout position 0. Both branches set it, because holders move
        // between positions.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.view_divider).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.view_divider).setVisibility(View.GONE);
        }

        ImageView imageView = (ImageView) helper.getView(R.id.iv_image);
        // The cover is loaded only when the layout contains iv_image.
        if (imageView != null){
            RequestOptions options = new RequestOptions().transforms(new CenterCrop());
            Glide.with(mContext).load(item.cover).apply(options).into(imageView);
        }
        helper.setText(R.id.tv_topic_title,item.title);
        helper.setText(R.id.tv_intro,item.intro);
        // For example, joins = 12 shows "12人参与".
        helper.setText(R.id.tv_join_count,item.joins + "人参与");
    }

}
