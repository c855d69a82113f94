/*
 * Shows one live broadcast in the TV live index list: title, optional time, rounded cover, a state
 * badge picked by status, participant count, optional tag, and a click that opens the broadcast by
 * content id. The constructor binds the views and fixes the cover height once. bindData resets
 * every view for each item, which matters because holders are reused.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.app.Activity;
import android.text.TextUtils;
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
import com.nordetra.fsapplication.mvp.modle.tvlive.LiveItem;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.ContextUtils;

public class TvLiveIndexViewHolder extends BaseViewHolder {

    @BindView(R.id.item_title)
    TextView mTitle;

    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.iv_cover)
    ImageView mCover;
    @BindView(R.id.live_view)
    View mLiveView;
    @BindView(R.id.preview_view)
    View mPreviewView;
    @BindView(R.id.record_view)
    View mRecordView;
    @BindView(R.id.iv_play)
    ImageView mPlayIcon;
    @BindView(R.id.live_member)
    TextView mLiveMember;
    @BindView(R.id.tag_bg)
    TextView mTagText;

    /**
     * Screen width minus 40dp. For example, 1080 px with dp2px(40) giving 120 yields 960, which
     * getCoverHeight turns into the cover height.
     */
    private int mWidth;

    public TvLiveIndexViewHolder(View itemView) {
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
        params.height = ScreenUtils.getCoverHeight(mWidth);
        mCover.setLayoutParams(params);
    }

    public void bindData(LiveItem item) {
        mTitle.setText(item.title);
        // tvTime shows a non-empty time. An empty or null time clears the text the view already
        // had.
        if (!TextUtils.isEmpty(item.time)){
            tvTime.setText(item.time);
        } else {
            tvTime.setText("");
        }

        Activity activity = ContextUtils.getActivity(mCover.getContext());
        // The load runs unless the context resolves to an activity that is finishing; a context
        // with no activity still loads.
        if (activity == null || !activity.isFinishing()) {
            Glide.with(mCover.getContext())
                    .load(item.thumb)
                    .apply(new RequestOptions().placeholder(R.color.color_image_placeholder)
                            .transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mCover);
        }

        // Status 1 shows the preview badge and 2 the live badge. Any other status, such as 0,
        // shows the record badge and swaps the play icon. Each branch sets all three badges.
        switch (item.status) {
            case 1: {
                mPreviewView.setVisibility(View.VISIBLE);
                mLiveView.setVisibility(View.GONE);
                mRecordView.setVisibility(View.GONE);
                mPlayIcon.setImageResource(R.mipmap.icon_liveshow);
                break;
            }
            case 2: { // 直播状态
                mPreviewView.setVisibility(View.GONE);
                mLiveView.setVisibility(View.VISIBLE);
                mRecordView.setVisibility(View.GONE);
                mPlayIcon.setImageResource(R.mipmap.icon_liveshow);
                break;
            }
            default: {
                mPreviewView.setVisibility(View.GONE);
                mLiveView.setVisibility(View.GONE);
                mRecordView.setVisibility(View.VISIBLE);
                mPlayIcon.setImageResource(R.mipmap.icon_video_big_play);
                break;
            }
        }

        // The partner count is appended to a fixed label prefix by string concatenation.
        mLiveMember.setText("参与：" + item.partner_num);
        // With no tag the view is GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(item.tag)) {
            mTagText.setVisibility(View.VISIBLE);
            mTagText.setText(item.tag);
        } else {
            mTagText.setVisibility(View.GONE);
        }

        // Reports the click to the tracker before launching, and captures the item bound now, so a
        // reused holder opens its latest item.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            ZhiboActivity.launch(v.getContext(), item.content_id);});
    }
}
