/*
 * Binds each reward-rank entry to a list row and styles the row by its rank. The rank is the
 * holder's layout position minus the header count, so headers never shift the numbering. The first
 * three ranks get a medal image and white text. Every later rank gets a plain background and a
 * printed number. After the styling, the avatar, nickname and contribution total are filled from
 * the item.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.ydzb.data.model.RewardRankInfo;

public class RewardRankAdapter extends BaseQuickAdapter<RewardRankInfo, BaseViewHolder> {
    /**
     * Created once per adapter from the application instance, not from an Activity, and reused for
     * the avatar of every row this adapter binds.
     */
    private final ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());

    public RewardRankAdapter() {
        super(R.layout.item_reward_rank, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, RewardRankInfo item) {
        // Views are fetched once at the top because every branch below touches the same five
        // views.
        View layout = helper.getView(R.id.layout);
        ImageView rank_img = (ImageView) helper.getView(R.id.rank_img);
        TextView rank = (TextView) helper.getView(R.id.rank);
        TextView name = (TextView) helper.getView(R.id.name);
        TextView num = (TextView) helper.getView(R.id.num);

        // Position minus headers is the zero-based rank. For example, with one header the row at
        // layout position 1 is index 0, the first place.
        if (helper.getLayoutPosition() - getHeaderLayoutCount() == 0) {
            layout.setBackgroundResource(R.drawable.rank_first);
            // Each branch sets visibility, image or text, and both text colours. Holders are
            // recycled, so any property left unset would keep the previous row's look.
            rank_img.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
            rank_img.setImageResource(R.drawable.gold_medal);
            name.setTextColor(Color.WHITE);
            num.setTextColor(Color.WHITE);
        } else if (helper.getLayoutPosition() - getHeaderLayoutCount() == 1) {
            layout.setBackgroundResource(R.drawable.rank_second);
            rank_img.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
            rank_img.setImageResource(R.drawable.silver_medal);
            name.setTextColor(Color.WHITE);
            num.setTextColor(Color.WHITE);
        } else if (helper.getLayoutPosition() - getHeaderLayoutCount() == 2) {
            layout.setBackgroundResource(R.drawable.rank_third);
            rank_img.setVisibility(View.VISIBLE);
            rank.setVisibility(View.GONE);
            rank_img.setImageResource(R.drawable.bronze_medal);
            name.setTextColor(Color.WHITE);
            num.setTextColor(Color.WHITE);
        } else {
            // Every rank from index 3 up shares this style.
            layout.setBackgroundResource(R.drawable.rank_other);
            // INVISIBLE rather than GONE keeps the medal's space in the layout, so the name and
            // total do not move sideways on these rows.
            rank_img.setVisibility(View.INVISIBLE);
            rank.setVisibility(View.VISIBLE);
            // Shown rank is the index plus one. For example, layout position 5 with one header
            // gives 5 - 1 + 1 = 5.
            rank.setText(String.valueOf(helper.getLayoutPosition() - getHeaderLayoutCount() + 1));
            // 0xff222222 is an opaque dark grey, used instead of white because this background
            // differs from the medal rows.
            name.setTextColor(0xff222222);
            num.setTextColor(0xff222222);
        }

        // item.uid_info is dereferenced with no null check, so every item must carry uid_info when
        // bound.
        imageLoader.loadCircleImage(item.uid_info.image, (ImageView) helper.getView(R.id.avatar));
        helper.setText(R.id.name, item.uid_info.nickname);
        // The contribution count is appended to a fixed Chinese label meaning "contribution:".
        helper.setText(R.id.num, "贡献：" + item.all_total);
    }
}
