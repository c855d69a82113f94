/*
 * Shows one TV/FM entry as a card with its name, a rounded cover from the poster, its creation
 * time text, and a click that opens a detail screen by the item id. The constructor binds the
 * views and sets the cover height once. bindData refills the views each time the holder is reused.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.app.Activity;
import android.content.Context;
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
import com.nordetra.fsapplication.util.ContextUtils;

public class TvFmListViewHolder extends BaseViewHolder {
    @BindView(R.id.item_title)
    TextView mTitle;
    @BindView(R.id.iv_cover)
    ImageView mCover;
    @BindView(R.id.iv_play)
    ImageView mPlayIcon;
    @BindView(R.id.live_member)
    TextView mLiveMember;

    /**
     * Screen width less 40dp, used only to derive the cover height in initView.
     */
    private int mWidth;

    public TvFmListViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance())
                - ScreenUtils.dp2px(40);
        initView();
    }

    /**
     * Runs once per holder, so a rebind does not recompute the cover height.
     */
    private void initView() {
        ViewGroup.LayoutParams params = mCover.getLayoutParams();
        params.height =  ScreenUtils.getCoverHeight(mWidth);
        mCover.setLayoutParams(params);
    }

    public void bindData(TvFmItem item) {
        mTitle.setText(item.name);

        Context context = mCover.getContext();
        Activity activity = ContextUtils.getActivity(context);
        // Skips the image request only for a finishing activity; when no activity is found the
        // load still runs.
        if (activity == null || !activity.isFinishing()) {
            Glide.with(context)
                    .load(item.poster)
                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                            .transforms(new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mCover);
        }

        // Reports the click to the tracker, then starts the detail screen with this item's id; set
        // on each bind so it follows the current item.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            TvLiveDetailActivity.start(v.getContext(), item.id);});

        // Despite its field name, this view shows the item's create_time string.
        mLiveMember.setText(item.create_time);
    }
}
