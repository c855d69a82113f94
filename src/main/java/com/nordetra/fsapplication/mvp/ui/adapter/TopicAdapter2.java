/*
 * Binds Topic entries with a cover image, the title wrapped in # marks, a participant count and a
 * follow button. The button's text, text colour and background all switch on t.follow, and the
 * button is registered for child clicks.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.Topic;

public class TopicAdapter2 extends BaseQuickAdapter<Topic, BaseViewHolder> {
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();

    public TopicAdapter2() {
        super(R.layout.topic_item2);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic t) {
        ImageView iv = helper.getView(R.id.covor_img);
        imageLoader.loadDefaultImage(t.image,iv);
        // For example, title "news" with join_num 12 shows "#news#" and "12人参与".
        helper.setText(R.id.topic_tv,"#"+t.title+"#");
        helper.setText(R.id.jion_num,t.join_num+"人参与");
        TextView follow = helper.getView(R.id.follow);
        // Both branches set text, colour and background, so a recycled row never keeps the
        // previous topic's follow styling.
        if (t.follow){
            follow.setText("已关注");
            follow.setTextColor(Color.parseColor("#999999"));
            follow.setBackgroundResource(R.drawable.shape104);
        }else {
            follow.setTextColor(Color.parseColor("#FFFFFF"));
            follow.setBackgroundResource(R.drawable.shape91);
            follow.setText("关注");
        }
        helper.addOnClickListener(R.id.follow);
    }


}
