/*
 * Binds a nearby user's avatar, nickname, distance, level badge, fan count, score and gender icon.
 * Tapping the row opens that user's home page, or the login screen when no one is logged in. The
 * image loader is created once per adapter and reused for every row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.NearbyUser;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

public class NearbyUserAdapter extends BaseQuickAdapter<NearbyUser, BaseViewHolder> {
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public NearbyUserAdapter() {
        super(R.layout.item_nearby_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, final NearbyUser item) {
        ImageView headView = helper.getView(R.id.iv_head);
        TextView levelText = helper.getView(R.id.tv_level);
        ImageView sexView = helper.getView(R.id.iv_sex);

        View xiaobianLevel = helper.getView(R.id.iv_level_bian);

        imageLoader.loadImageWithPlaceholder(item.image, R.mipmap.image_default_logo, headView);

        helper.setText(R.id.tv_nick, item.nickname);
        helper.setText(R.id.tv_distance, item.distance);

        // One exact level value swaps the text badge for a separate badge view. Any other
        // non-empty level is shown as text, and an empty level hides both. Each branch sets both
        // views so recycled rows stay consistent.
        if (!TextUtils.isEmpty(item.level)) {
            if ("小编".equals(item.level)) {
                levelText.setVisibility(View.GONE);
                xiaobianLevel.setVisibility(View.VISIBLE);
            } else {
                levelText.setVisibility(View.VISIBLE);
                xiaobianLevel.setVisibility(View.GONE);
                levelText.setText(item.level);
            }

        } else {
            xiaobianLevel.setVisibility(View.GONE);
            levelText.setVisibility(View.GONE);
        }


        helper.setText(R.id.tv_fans, "粉丝： " + item.fans);
        helper.setText(R.id.tv_score, "积分： " + item.score);

        // Gender is matched only against the exact strings "f" and "m". Anything else, including
        // null, hides the icon.
        if ("f".equals(item.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.icon_female_black);
            sexView.setBackgroundResource(R.drawable.bg_circle_pink);
        } else if ("m".equals(item.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.icon_male_black);
            sexView.setBackgroundResource(R.drawable.bg_circle_blue);
        } else {
            sexView.setVisibility(View.GONE);
        }

        // A new listener is set on each bind so that it captures this row's item.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (LoginSession.getInstance().isLoggedIn()) {
                    // The user id is turned into a string, and the value 2 is passed through
                    // unchanged.
                    PersonalHomePageActivity.start(mContext, 2, item.id + "");
                } else {
                    LoginActivityX.start(mContext);
                }
            }
        });
    }
}
