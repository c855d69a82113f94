/*
 * Binds recommended host cards: a round portrait through an image loader built on the app
 * instance, a gender badge, the nickname and the level text.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;
import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.ydzb.data.model.LiveHostInfo;

public class RecommendHostAdapter extends BaseQuickAdapter<LiveHostInfo, BaseViewHolder> {
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApp.getInstance());


    public RecommendHostAdapter() {
        super(R.layout.item_recommend_host, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveHostInfo item) {
        ImageView imageView = helper.getView(R.id.ivPortrait);
        imageLoader.loadCircleImage(item.image, imageView);

        ImageView ivGender = helper.getView(R.id.ivGender);
        // Only "f" and "m" show a badge. Any other value, null included, makes the badge
        // INVISIBLE, which keeps its space; calling equals on the constant means a null gender
        // cannot throw.
        if ("f".equals(item.gender)) {
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.mipmap.attention_host_icon_girl);
        }else if("m".equals(item.gender)){
            ivGender.setVisibility(View.VISIBLE);
            ivGender.setImageResource(R.mipmap.attention_host_icon_boy);
        }else{
            ivGender.setVisibility(View.INVISIBLE);
        }

        helper.setText(R.id.tvName, item.nickname);
        // The level value is shown in the tvFamily view.
        helper.setText(R.id.tvFamily, item.level);
    }
}
