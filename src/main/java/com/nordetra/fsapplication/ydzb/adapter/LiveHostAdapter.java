/*
 * Shows host entries behind one leading spacer. Position 0 is a blank view 16dp wide and 1px high,
 * and each later position binds hosts[position - 1] into a host item holder. View type 2 marks the
 * spacer and type 1 marks the hosts.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import com.nordetra.fsapplication.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;
import com.nordetra.fsapplication.ydzb.viewholder.PlaceholderViewHolder;
import com.nordetra.fsapplication.ydzb.viewholder.index.RecommendHostItemViewHolder;

import java.util.List;

public class LiveHostAdapter extends RecyclerView.Adapter {

    private List<LiveHostInfo> hosts;

    public void setHosts(List<LiveHostInfo> hosts) {
        this.hosts = hosts;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list gives no rows at all, but an empty list still gives one row, the spacer;
        // three hosts give four rows.
        return hosts == null ? 0 : hosts.size() + 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The spacer holder has nothing to bind, and host rows shift back by one, so position 1
        // shows hosts[0].
        if( holder instanceof RecommendHostItemViewHolder){
            ((RecommendHostItemViewHolder)holder).bindData(hosts.get(position - 1));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if(viewType == 2){

            View view = new View(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(ScreenUtils.dp2px(16),1));
            return new PlaceholderViewHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_host_list,parent,false);

        return new RecommendHostItemViewHolder(view);
    }

    @Override
    public int getItemViewType(int position) {

        if(position == 0){
            return 2;
        }
        return 1;
    }
}
