/*
 * Fills a ranking row with the media user's photo, nickname, follower count and rank number, using
 * medal icons for the first three rows.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.RankItem;

public class RankItemAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {
    /**
     * Built from the constructor's context and reused for every row.
     */
    ImageLoaderHelper imageLoader;

    public RankItemAdapter(Context context) {
        super(R.layout.item_rank_circle);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItem item) {
        ImageView headView = helper.getView(R.id.iv_user_image);
        // item.media_user must not be null here.
        imageLoader.loadCircleImage(item.media_user.photo, headView);
        helper.setText(R.id.tv_cat_name, item.media_user.nickname);
        helper.setText(R.id.tv_fans, "粉丝：" + item.follow);
        ImageView rankView = helper.getView(R.id.iv_icon);
        // Icons follow layout positions 0, 1 and 2, while the number text comes from item.rank.
        // The two agree only when the list is sorted by rank with no rows above it.
        if (helper.getLayoutPosition() == 0) {
            rankView.setImageResource(R.mipmap.icon_ranking_first);
        } else if (helper.getLayoutPosition() == 1) {
            rankView.setImageResource(R.mipmap.icon_ranking_second);
        } else if (helper.getLayoutPosition() == 2) {
            rankView.setImageResource(R.mipmap.icon_ranking_third);
        } else {
            rankView.setImageResource(R.mipmap.bg_ranking_num);
        }
        helper.setText(R.id.tv_rank, "" + item.rank);
    }
}
