/*
 * Binds DrawUser entries into rows that show an avatar, a nickname, the draw time and the prize,
 * taking the avatar and nickname from the nested LiveHostInfo.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.entity.DrawUser;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

public class DrawUserAdapter extends BaseQuickAdapter<DrawUser, BaseViewHolder> {
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public DrawUserAdapter() {
        super(R.layout.item_draw_user_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, DrawUser item) {
        ImageView iv_head_image = helper.getView(R.id.iv_head_image);
        LiveHostInfo userInfo = item.user_info;
        // Avatar and nickname are bound when user_info is present and cleared otherwise. Draw time and prize are
        // set on every row.
        if (userInfo!=null){
            imageLoader.loadCircleImage(userInfo.image,iv_head_image);

            // Reads item.user_info again, which is the same object as userInfo and already checked
            // for null.
            helper.setText(R.id.tv_nickname, item.user_info.nickname);
        } else {
            // Clearing is needed because a recycled holder would otherwise still show the previous
            // user's avatar and name.
            iv_head_image.setImageDrawable(null);
            helper.setText(R.id.tv_nickname, "");
        }

        helper.setText(R.id.tv_draw_time,item.time);
        helper.setText(R.id.tv_prize,item.prize);
    }
}
