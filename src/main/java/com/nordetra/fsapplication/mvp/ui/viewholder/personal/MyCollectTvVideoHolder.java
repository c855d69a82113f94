/*
 * Shows one saved TV/FM entry: a cover whose height is derived from the screen width, the title,
 * the creation time, and a click that opens TvLiveDetailActivity for the item's id.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvLiveDetailActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

public class MyCollectTvVideoHolder extends BaseViewHolder {
    @BindView(R.id.cover)
    ImageView mCover;
    @BindView(R.id.live_member)
    TextView mLiveMember;
    @BindView(R.id.play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.title)
    TextView mTitle;
    /**
     * Screen width minus dp2px(40), fixed per holder; if dp2px(40) returns 120, a 1080px screen
     * gives 960.
     */
    private int mWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance()) - ScreenUtils.dp2px(40);

    public MyCollectTvVideoHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // initView reads mCover, so it has to follow ButterKnife.bind.
        initView();
    }

    private void initView() {
        ViewGroup.LayoutParams params = mCover.getLayoutParams();
        // Only the height changes; the width keeps its layout value.
        params.height = ScreenUtils.getScaledHeight(mWidth);
        mCover.setLayoutParams(params);
    }

    public void bindData(final TvFmItem item) {
        mTitle.setText(item.name);
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped image; the
        // transparent placeholder shows while loading.
        Glide.with(mCover.getContext())
                .load(item.poster)
                .apply(new RequestOptions()
                        .placeholder(R.drawable.transparent)
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners(ScreenUtils.dp2px(6))
                        )
                )
                .into(mCover);
        // The listener is set again on every bind, so a recycled row opens the item it now shows.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            TvLiveDetailActivity.start(v.getContext(), item.id);
        });
        mLiveMember.setText(item.create_time);
    }
}
