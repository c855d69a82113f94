/*
 * Shows one live-broadcast search result: a title with the search keyword highlighted, a rounded
 * cover, a state badge chosen by status, a participant count, an optional tag, and a click that
 * opens the broadcast by its content id. The constructor binds the views and sets the cover height
 * once from the screen width. bindData then refills every view for each item, so it runs after
 * construction and again whenever the holder is reused.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.search;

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
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.util.ContextUtils;

public class SearchTvLiveViewHolder extends BaseViewHolder {

    @BindView(R.id.item_title)
    TextView mTitle;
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
     * Cover width in pixels: screen width minus 40dp. For example, a 1080 px screen where
     * dp2px(40) gives 120 yields 960.
     */
    private int mWidth;

    public SearchTvLiveViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mWidth = ScreenUtils.getScreenWidth(BaseApp.getInstance())
                - ScreenUtils.dp2px(40);
        initView();
    }

    /**
     * Sets only the cover height, derived from mWidth through ScreenUtils.getCoverHeight; the
     * width stays as the layout gives it.
     */
    private void initView() {
        ViewGroup.LayoutParams params = mCover.getLayoutParams();
        params.height = ScreenUtils.getCoverHeight(mWidth);
        mCover.setLayoutParams(params);
    }

    public void bindData(LiveItem item, final String keyword) {
        mTitle.setText(item.title);

        Activity activity = ContextUtils.getActivity(mCover.getContext());
        // The image load is skipped only when the context resolves to an activity that is
        // finishing; a context with no activity still loads.
        if (activity == null || !activity.isFinishing()) {
            Glide.with(mCover.getContext())
                    .load(item.thumb)
                    .apply(new RequestOptions()
                            .placeholder(R.color.color_image_placeholder)
                            .transforms(new CenterCrop(),
                        new RoundedCorners(ScreenUtils.dp2px(6))))
                    .into(mCover);
        }

        // Status 1 shows the preview badge and 2 the live badge. Any other value, such as 0 or 3,
        // falls to the record badge with the large play icon. Each branch sets all three badges,
        // so a reused holder keeps no stale badge.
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

        mLiveMember.setText("参与：" + item.partner_num);

        // An empty or null tag hides the view with INVISIBLE, which keeps its layout space.
        if (!TextUtils.isEmpty(item.tag)) {
            mTagText.setVisibility(View.VISIBLE);
            mTagText.setText(item.tag);
        } else {
            mTagText.setVisibility(View.INVISIBLE);
        }

        // This replaces the plain title set at the top of the method. The title, keyword and a hex
        // color go to TextHighlighter; an empty or null keyword gives the plain title.
        if (!TextUtils.isEmpty(keyword)) {
            mTitle.setText(TextHighlighter.highlight(item.title, keyword, "#ff4f53"));
        } else {
            mTitle.setText(item.title);
        }

        // The listener is set on every bind, so a click reports to the tracker and then opens the
        // item bound last.
        itemView.setOnClickListener(v -> {
            Tracker.onClick(v);
            ZhiboActivity.launch(v.getContext(), item.content_id);});
    }
}
