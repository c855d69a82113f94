/*
 * Binds topic rows: the image, the title, the participant count and a color strip. The
 * one-argument constructor uses the activity_topic_item layout and leaves colorMode at -1. The
 * two-argument constructor uses topic_item_1 and stores the given mode; mode 1 replaces each
 * item's color with a fixed drawable.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.Topic;

public class TopicAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {
    ImageLoaderHelper imageLoader;
    private int colorMode = -1;

    public TopicAdapter(Context context) {
        super(R.layout.activity_topic_item);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        ImageView image = helper.getView(R.id.img_topic);
        imageLoader.loadDefaultImage(item.image, image);
        View color = helper.getView(R.id.color);
        // Outside mode 1 the strip color is parsed from item.color, and Color.parseColor throws
        // for a missing or unparseable string.
        if (colorMode == 1) {
            color.setBackgroundResource(R.drawable.topic_tag);
        } else {
            color.setBackgroundColor(Color.parseColor(item.color));
        }
        helper.setText(R.id.tv_topic, item.title);
        helper.setText(R.id.subTitle, item.join_num + "人参与");
    }

    public TopicAdapter(Context context, int mode) {
        super(R.layout.topic_item_1);
        imageLoader = new ImageLoaderHelper(context);
        this.colorMode = mode;
    }
}
