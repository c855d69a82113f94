/*
 * Header row whose three buttons start YDZBRecordActivity, YDZBAllHostsActivity and
 * YDZBMyAttentionActivity. The views are bound and their click handlers installed once, in the
 * constructor, so nothing here depends on bound item data.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.ydzb.activity.YDZBAllHostsActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBMyAttentionActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBRecordActivity;

public class TopViewHolder extends RecyclerView.ViewHolder {

    public TopViewHolder(View itemView) {
        super(itemView);
        // Binding must come first, because the listeners below dereference the bound fields.
        ButterKnife.bind(this, itemView);
        mLiveReview.setOnClickListener(v -> {
            Tracker.onClick(v);
            YDZBRecordActivity.start(v.getContext());
        });

        mLiveHost.setOnClickListener(v -> {
            Tracker.onClick(v);
            YDZBAllHostsActivity.start(v.getContext());
        });

        mLiveAttention.setOnClickListener(v -> {
            Tracker.onClick(v);
            // Only this button needs a session; without one it opens the login screen instead.
            // Every handler records the click with Tracker before navigating.
            if (LoginSession.getInstance().isLoggedIn()) {
                YDZBMyAttentionActivity.launch(v.getContext());
            } else {
                LoginActivityX.start(v.getContext());
            }
        });
    }

    @BindView(R.id.btn_live_review)
    View mLiveReview;

    @BindView(R.id.btn_live_host)
    View mLiveHost;

    @BindView(R.id.btn_live_attention)
    View mLiveAttention;

}
