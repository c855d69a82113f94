/*
 * Binds a ranking row with the user's name and photo, a rise, fall or no-change icon, and a rank
 * badge whose look depends on layout position. Positions up to 3 show an icon over a matching
 * background. Later positions show a zero-padded number over the plain background.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.RankItem;

public class RankMedalAdapter extends BaseQuickAdapter<RankItem, BaseViewHolder> {
    ImageLoaderHelper imageLoader;

    public RankMedalAdapter(Context context) {
        super(R.layout.item_rank_medal);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItem item) {

        ImageView headView = helper.getView(R.id.iv_user_image);

        // When media_user is null, the name and photo are cleared.
        if (item.media_user != null) {
            helper.setText(R.id.tv_cat_name, item.media_user.nickname);
            imageLoader.loadCircleImage(item.media_user.photo, headView);
        } else {
            helper.setText(R.id.tv_cat_name, "");
            headView.setImageDrawable(null);
        }
        // compare 1 means a rise and 2 a fall. Every other value shows no change.
        if (item.compare == 1) {
            helper.setImageResource(R.id.iv_rank_change_icon, R.mipmap.icon_rise);
        } else if (item.compare == 2) {
            helper.setImageResource(R.id.iv_rank_change_icon, R.mipmap.icon_fall);
        } else {
            helper.setImageResource(R.id.iv_rank_change_icon, R.mipmap.icon_no_change);
        }

        View rankNumView = helper.getView(R.id.tv_rank_num_bg);
        TextView rankTv = helper.getView(R.id.tv_rank);
        ImageView iconView = helper.getView(R.id.iv_icon);
        int position = helper.getLayoutPosition();
        int iconRes = 0;
        int bgRes = R.drawable.bg_rank_num;
        // Positions 1 and 2 get their own icons. Any other position up to 3, including 0, falls
        // into the default branch and gets the third icon.
        if (position <= 3) {
            rankTv.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
            switch (position) {
                case 1:
                    iconRes = R.mipmap.icon_rank_1;
                    bgRes = R.drawable.bg_rank_num_1;
                    break;
                case 2:
                    iconRes = R.mipmap.icon_rank_2;
                    bgRes = R.drawable.bg_rank_num_2;
                    break;
                default:
                    iconRes = R.mipmap.icon_rank_3;
                    bgRes = R.drawable.bg_rank_num_3;
                    break;

            }
            iconView.setImageResource(iconRes);
        } else {
            rankTv.setVisibility(View.VISIBLE);
            // Positions below 10 are padded with a zero: position 7 shows "07." and position 12
            // shows "12.".
            rankTv.setText(String.format("%s%s.", position < 10 ? "0" : "", position));
            iconView.setVisibility(View.GONE);
        }
        // bgRes stays bg_rank_num unless the top branch replaced it, so every row resets its
        // background.
        rankNumView.setBackground(mContext.getResources().getDrawable(bgRes));
    }
}
