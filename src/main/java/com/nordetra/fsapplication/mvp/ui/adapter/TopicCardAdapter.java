/*
 * Binds topic cards: a banner of fixed size, the title prefixed with "#", the participant and post
 * counts, and the cover image. The banner layout params are computed once in the constructor, and
 * the same instance is set on every row's banner.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.group.Topic;
import com.nordetra.fsapplication.util.ScreenUtils;

public class TopicCardAdapter extends BaseQuickAdapter<Topic, BaseViewHolder> {
    ImageLoaderHelper imageLoader;
    LinearLayout.LayoutParams bannerLayoutParams;
    public TopicCardAdapter(Context context) {
        super(R.layout.activity_topic_card_item);
        imageLoader = new ImageLoaderHelper(context);
        bannerLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Height is 0.56 of the screen width minus 40dp, which matches the 20dp left and right
        // margins below. Example: a 1080px screen with 40dp as 120px gives ceil(960*0.56) = 538px.
        // The width stays MATCH_PARENT as created above.
        int bannerHeight = (int) Math.ceil((ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(
                40)) * 0.56f);
        bannerLayoutParams.height = bannerHeight;
        bannerLayoutParams.rightMargin = ScreenUtils.dp2px(20);
        bannerLayoutParams.leftMargin = ScreenUtils.dp2px(20);
        bannerLayoutParams.topMargin = ScreenUtils.dp2px(12);
    }

    @Override
    protected void convert(BaseViewHolder helper, Topic item) {
        View banner = helper.getView(R.id.banner);
        banner.setLayoutParams(bannerLayoutParams);
        helper.setText(R.id.tv_topic,"#  " + item.title);
        helper.setText(R.id.subTitle,item.join_num + "人参与 · " + item.post_num + "篇帖子");
        ImageView image = helper.getView(R.id.img_topic);
        imageLoader.loadImageWithPlaceholder(item.image,4, image);
    }
}
