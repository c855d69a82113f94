/*
 * Feeds VideoItem entries into the item_topic_video layout. It hands each entry, together with one
 * shared image loader, to its VoteTopicVideoViewHolder, which does all the binding.
 */
package com.nordetra.fsapplication.tcvideo.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.video.VideoItem;
import com.nordetra.fsapplication.tcvideo.adapter.viewholder.VoteTopicVideoViewHolder;

/**
 * 话题动态
 */
public class VoteTopicVideoAdapter extends BaseQuickAdapter<VideoItem, VoteTopicVideoViewHolder> {
    /**
     * One loader instance serves every row's avatar.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public VoteTopicVideoAdapter() {
        super(R.layout.item_topic_video);
    }

    @Override
    protected void convert(VoteTopicVideoViewHolder helper, VideoItem item) {
        helper.bindData(item, imageLoader);
    }
}
