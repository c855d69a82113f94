/*
 * Binds MyFollwow entries into rows with a circular image, a name, a show_txt line and a follow
 * toggle button. The image, the center area and the button are registered as child clicks, so tap
 * handling belongs to the adapter's child-click listener.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;
import com.nordetra.fsapplication.R;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollwow, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;

    public MyFollowAdapter(Context context) {
        super(R.layout.item_my_follow_type_1004);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollwow item) {
        ImageView avatar = helper.getView(R.id.iv_topic_img);
        imageLoader.loadCircleImage(item.image,avatar);
        helper.setText(R.id.tv_topic_title,item.name);
        helper.setText(R.id.tv_topic_num,item.show_txt);
        TextView follow = helper.getView(R.id.tv_add_attention);

        // When follow is true the button shows "订阅" in #FF4C67 on bg_follow_btn; when false it
        // shows "取消" in #A7A7A7 on bg_followed_btn. Each branch sets all three properties so a
        // reused row never keeps the other state's look.
        if (item.follow){
            follow.setBackgroundResource(R.drawable.bg_follow_btn);
            follow.setTextColor(Color.parseColor("#FF4C67"));
            follow.setText("订阅");
        }else{
            follow.setBackgroundResource(R.drawable.bg_followed_btn);
            follow.setTextColor(Color.parseColor("#A7A7A7"));
            follow.setText("取消");
        }
        helper.addOnClickListener(R.id.iv_topic_img);
        helper.addOnClickListener(R.id.center);
        helper.addOnClickListener(R.id.tv_add_attention);
    }
}
