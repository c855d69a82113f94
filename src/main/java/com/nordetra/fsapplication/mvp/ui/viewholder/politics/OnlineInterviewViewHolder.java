/*
 * Shows one online interview card: a cover image loaded with Glide, one of three status badges, a
 * title and a participant count. The constructor binds the view fields through ButterKnife, so
 * they are set before bindData fills them. Exactly one of mUnStart, mLiveView and mRecordView is
 * left visible, chosen by data.status.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.OnlineInterview;
import com.nordetra.fsapplication.util.ScreenUtils;

public class OnlineInterviewViewHolder extends BaseViewHolder {

    @BindView(R.id.live_cover)
    ImageView mLiveCover;
    @BindView(R.id.un_start)
    View mUnStart;
    @BindView(R.id.live_view)
    View mLiveView;
    @BindView(R.id.record_view)
    View mRecordView;
    @BindView(R.id.live_title)
    TextView mLiveTitle;
    @BindView(R.id.join_num)
    TextView mJoinNum;

    public OnlineInterviewViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(OnlineInterview data) {
        // Glide is given the application instance rather than the view's context, so this load
        // follows the application's lifecycle and not an activity's.
        Glide.with(BaseApp.getInstance())
                .load(data.image)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(ScreenUtils.dp2px(6))))
                .into(mLiveCover);
        // 1: not started, 2: live, otherwise: recorded
        if (data.status == 1) {
            // Every branch sets all three visibilities because a reused holder may still show the
            // badge from its previous item.
            mUnStart.setVisibility(View.VISIBLE);
            mLiveView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.GONE);
        } else if (data.status == 2) {
            mUnStart.setVisibility(View.GONE);
            mLiveView.setVisibility(View.VISIBLE);
            mRecordView.setVisibility(View.GONE);
        } else {
            mUnStart.setVisibility(View.GONE);
            mLiveView.setVisibility(View.GONE);
            mRecordView.setVisibility(View.VISIBLE);
        }
        mLiveTitle.setText(data.title);
        // A views value of 120 produces "参与：120".
        mJoinNum.setText("参与：" + data.views);
    }
}
