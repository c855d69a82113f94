/*
 * Lists red packet records, each with the sender's circular avatar, nickname, time and amount. An
 * icon beside the amount depends on the adapter's type field.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.RedItem;

public class RedPacketAdapter extends BaseQuickAdapter<RedItem,BaseViewHolder> {
    private ImageLoaderHelper imageLoader;
    private int type;

    public RedPacketAdapter() {
        super(R.layout.item_red_title_layout);
        this.imageLoader = new ImageLoaderHelper();
    }

    @Override
    protected void convert(BaseViewHolder helper, RedItem item) {
        ImageView iv_head = helper.getView(R.id.iv_red_user_head);
        // user_info must be non-null for every item, since its image and nickname are read
        // directly.
        imageLoader.loadCircleImage(item.user_info.getImage(),iv_head);

        helper.setText(R.id.tv_red_user_name,item.user_info.getNickname())
                .setText(R.id.tv_red_time,item.time)
                .setText(R.id.tv_red_xd,item.amount);
        // A type of 1 shows red_icon and any other value shows gold_red; the field starts at 0.
        if (type == 1){
            helper.setImageResource(R.id.tv_red_xd_name,R.mipmap.red_icon);
        }else {
            helper.setImageResource(R.id.tv_red_xd_name,R.mipmap.gold_red);
        }
    }
}
