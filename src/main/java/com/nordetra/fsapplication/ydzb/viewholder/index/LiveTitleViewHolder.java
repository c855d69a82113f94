/*
 * Drives the header row above the live list. setLiveStatus shows or hides the live section, writes
 * the online host count and wires the container click to the live list screen. The fromOldAge flag
 * is read inside the click handler, so setFromOldAge takes effect whenever it is called before the
 * tap.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.ydzb.activity.YDZBLiveListActivity;

public class LiveTitleViewHolder extends RecyclerView.ViewHolder {

    private boolean fromOldAge;

    @BindView(R.id.cardview)
    View cardView;

    @BindView(R.id.online_container)
    View mOnlineContainer;

    @BindView(R.id.online_count)
    TextView mOnlineCount;

    @BindView(R.id.live_layout)
    View liveLayout;

    public LiveTitleViewHolder(View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void setLiveStatus(boolean isLive, int count) {

        if (!isLive) {
            liveLayout.setVisibility(View.GONE);
            // The card view is hidden in both branches; only the live layout changes with isLive.
            cardView.setVisibility(View.GONE);
        } else {
            liveLayout.setVisibility(View.VISIBLE);
            cardView.setVisibility(View.GONE);
            mOnlineContainer.setVisibility(View.VISIBLE);

            mOnlineCount.setText("当前" + count + "名主播在线");

            // Each live call installs a new listener, which replaces the previous one.
            mOnlineContainer.setOnClickListener(v -> {
                Tracker.onClick(v);
                YDZBLiveListActivity.launch(v.getContext(), fromOldAge);
            });

        }
    }

    public void setFromOldAge(boolean fromOldAge) {
        this.fromOldAge = fromOldAge;
    }
}
