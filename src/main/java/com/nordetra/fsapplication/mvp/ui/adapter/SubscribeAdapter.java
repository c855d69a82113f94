/*
 * Lists subscribable accounts with a round avatar, a nickname, a fan count and a follow toggle.
 * Tapping the avatar or the centre block opens the account's personal home page. The follow button
 * is only registered as a child click, so the code that owns the adapter decides what a follow tap
 * does.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.util.SubscribeItem;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;
import com.nordetra.fsapplication.tracking2.TrackingReporter;

public class SubscribeAdapter extends BaseQuickAdapter<SubscribeItem, BaseViewHolder> {

    private ImageLoaderHelper imageLoader;

    public SubscribeAdapter(Context context) {
        super(R.layout.subscribe_item3);
        // One loader is created per adapter from the given context and reused for every row's
        // avatar.
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubscribeItem item) {
        ImageView imageView = helper.getView(R.id.img);
        imageLoader.loadCircleImage(item.photo, imageView);
        helper.setText(R.id.name, item.nickname);
        helper.setText(R.id.fans, "粉丝:"+item.number);

        TextView follow = helper.getView(R.id.follow);
        // Each branch sets background, typeface, colour and text together, so a recycled row never
        // keeps the other state's styling. is_follow 1 shows the grey, regular "取消"; any other
        // value shows the bold "关注".
        if (item.is_follow == 1) {
            follow.setBackgroundResource(R.drawable.shape_specal_cate_bg_gray);
            follow.setTypeface(Typeface.DEFAULT);
            follow.setTextColor(Color.parseColor("#646464"));
            follow.setText("取消");
        } else {
            follow.setBackgroundResource(R.drawable.shape_specal_cate_bg);
            follow.setTypeface(Typeface.DEFAULT_BOLD);
            follow.setTextColor(mContext.getResources().getColor(R.color.new_main));
            follow.setText("关注");
        }
        // Only the avatar tap reports a tracking event through TrackingReporter; the centre tap
        // opens the same page without it.
        imageView.setOnClickListener(view -> {
            Tracker.onClick(view);
            TrackingReporter.logSubscribeNumberClick(item);
            PersonalHomePageActivity.start(mContext, 2, item.userid);
        });
        helper.getView(R.id.center).setOnClickListener(view -> {
            Tracker.onClick(view);
            PersonalHomePageActivity.start(mContext, 2, item.userid);
        });
        helper.addOnClickListener(R.id.follow);
    }
}
