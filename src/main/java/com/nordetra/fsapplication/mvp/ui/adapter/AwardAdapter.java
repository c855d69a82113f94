/*
 * Shows each Award as an avatar of the user who gave it. A tap on any avatar reports the click to
 * Tracker and opens ScoreListActivity with the adapter's scoreType, the title "打赏者" and 1,
 * whichever row was tapped. scoreType is set from outside through setScoreType.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.Award;
import com.nordetra.fsapplication.mvp.ui.activity.index.ScoreListActivity;

public class AwardAdapter extends BaseQuickAdapter<Award, BaseViewHolder> {
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    private int scoreType;

    public AwardAdapter() {
        super(R.layout.item_award_user_layout_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Award item) {
        ImageView iv_head_image = helper.getView(R.id.iv_award_user);
        imageLoader.loadDefaultImage(item.user.image, iv_head_image);

        // The lambda reads the scoreType field when tapped, not when bound, so a later
        // setScoreType also changes rows already on screen.
        iv_head_image.setOnClickListener(view -> {
            com.bytedance.applog.tracker.Tracker.onClick(view);
            ScoreListActivity.start(mContext, scoreType, "打赏者", 1);
        });
    }

    public void setScoreType(int type) {
        this.scoreType = type;
    }
}
