/*
 * Binds RewardHistory records to item_reward_history rows: the giver's circular avatar, nickname,
 * creation time and the total prefixed with a plus sign.
 */
package com.nordetra.fsapplication.reward.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.reward.RewardHistory;

public class RewardHistoryAdapter extends BaseQuickAdapter<RewardHistory, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    public RewardHistoryAdapter() {
        super(R.layout.item_reward_history, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardHistory item) {
        ImageView portrait = (ImageView) helper.getView(R.id.portrait);
        // item.user must be non-null, because both the avatar and the nickname lines dereference
        // it.
        imageLoader.loadCircleImage(item.user.image, portrait);
        helper.setText(R.id.userName, item.user.nickname);
        // Selected is true for coin records and false otherwise; the icon's look for each state
        // comes from outside this adapter.
        helper.getView(R.id.giftIcon).setSelected(item.isCoin());
        helper.setText(R.id.createTime, item.create_time);
        helper.setText(R.id.gains, "+" + item.total);
    }
}
