/*
 * Holds a horizontally scrolling list of recommended hosts inside a larger list. The adapter and
 * layout manager are attached once in the constructor, and later setHosts calls only swap the
 * adapter's data.
 */
package com.nordetra.fsapplication.ydzb.viewholder.index;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.ydzb.adapter.LiveHostAdapter;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

import java.util.List;

public class RecommendViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private LiveHostAdapter adapter;

    public RecommendViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // Created once per holder and kept, so rebinding replaces the data without attaching a new
        // adapter.
        adapter = new LiveHostAdapter();
        // Horizontal and not reversed, so hosts scroll sideways in list order.
        layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    private LinearLayoutManager layoutManager;

    /**
     * Passes the list straight to the adapter; what happens on null or empty input is up to
     * LiveHostAdapter.setHosts.
     */
    public void setHosts(List<LiveHostInfo> hosts) {
        adapter.setHosts(hosts);
    }
}
