/*
 * Binds each VideoTopic to an item_hot_topic row, showing its title and the active count followed
 * by a participants suffix.
 */
package com.nordetra.fsapplication.mvp.ui.activity.video.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.video.VideoTopic;

public class VideoTopicAdapter extends BaseQuickAdapter<VideoTopic, BaseViewHolder> {

    public VideoTopicAdapter() {
        super(R.layout.item_hot_topic);
    }

    @Override
    protected void convert(BaseViewHolder helper, VideoTopic item) {
        helper.setText(R.id.title, item.title);
        // Concatenation turns the count into text before the suffix is added.
        helper.setText(R.id.number, item.active+"人参与 ");
    }
}
