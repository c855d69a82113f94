/*
 * Shows TV and radio channels as cells one fifth of the screen wide. setChannels replaces the list
 * and redraws. Binding sizes the cell, loads the channel image, sets a name that may be shortened,
 * and wires a click that opens TvLiveChannelActivity or TvFmChannelActivity depending on
 * channel.isTv(). ButterKnife binds the holder's views.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.tvlive.Channel;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvFmChannelActivity;
import com.nordetra.fsapplication.mvp.ui.activity.tvlive.TvLiveChannelActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

import java.util.List;

public class TvLiveIndexChannelAdapter extends RecyclerView.Adapter{
    private ImageLoaderHelper imageLoader=new ImageLoaderHelper();
    private List<Channel> channels;
    /**
     * Computed once, when the adapter is created, from the screen width; a 1080px screen gives
     * 216px per cell, so five cells fill a row.
     */
    private int itemWidth=ScreenUtils.getScreenWidth(BaseApp.getInstance())/5;

    public TvLiveIndexChannelAdapter(){

    }

    /**
     * The given list is stored as is and every row redraws; a null list shows no rows.
     */
    public void setChannels(List<Channel> channels) {
        this.channels = channels;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tv_live_index_channel,viewGroup,false));
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so onBindViewHolder is never asked for a position in it.
        return channels==null?0:channels.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof ItemViewHolder){
            ((ItemViewHolder) viewHolder).bindChannel(position,channels.get(position),imageLoader,itemWidth);
        }
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder{

        @BindView(R.id.channel_image)
        ImageView mImage;

        @BindView(R.id.channel_name)
        TextView mName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindChannel(int position, Channel channel, ImageLoaderHelper imageLoader,int width) {

            // Only the width of the params the cell received at inflation is overwritten; the
            // height stays as inflated.
            ViewGroup.LayoutParams lp=itemView.getLayoutParams();
            lp.width=width;
            itemView.setLayoutParams(lp);
            imageLoader.loadDefaultImage(channel.img,mImage);
            // Names of up to seven characters show whole; longer ones show only their first four,
            // so an eight-character name shows four. The click handler still passes the full name.
            if (channel.name.length()<=7){
                mName.setText(channel.name);
            }else{
                mName.setText(channel.name.substring(0,4));
            }
            // The lambda captures this bind's channel, and setting it on every bind replaces the
            // handler left by the previous item.
            itemView.setOnClickListener(v->{
                Tracker.onClick(v);
                if (channel.isTv()){
                    TvLiveChannelActivity.start(v.getContext(),channel.id,channel.name);
                }else{
                    TvFmChannelActivity.start(v.getContext(),channel.id,channel.name);
                }
            });
        }
    }
}
