/*
 * Binds each host post of a live-detail stream to a row. The row shows the author's avatar,
 * nickname, level and gender icon, then the time, like count, text, an optional highlighted
 * comment and an optional media grid. The grid shows either the post's images, which open a
 * full-screen viewer when tapped, or a single video cover whose tap asks the hosting ZhiboActivity
 * to play the video URL. Text and visibility are set on every path so recycled rows don't show the
 * previous post's data.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.detail.ZhiboDetail;
import com.nordetra.fsapplication.mvp.ui.activity.BigImageViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.index.ZhiboActivity;
import com.nordetra.fsapplication.util.DateTimeUtil;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;
import com.nordetra.fsapplication.widget.LinearLayoutGridView;
import com.nordetra.fsapplication.widget.ZhiboContentImagesView;

import java.util.ArrayList;

import me.jessyan.art.base.BaseApplication;

public class ZhiboDetailAdapter extends BaseQuickAdapter<ZhiboDetail.Host, BaseViewHolder> {

    /**
     * Created from the application instance rather than from an activity context.
     */
    ImageLoaderHelper imageLoader;

    public ZhiboDetailAdapter() {
        super(R.layout.item_zhibo_detail);
        ScreenUtils.dp2px(16);
        ScreenUtils.dp2px(50);
        ScreenUtils.dp2px(10);
        ScreenUtils.dp2px(44);
        imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());
    }

    @Override
    protected void convert(BaseViewHolder helper, final ZhiboDetail.Host host) {
        ImageView imageView = (ImageView) helper.getView(R.id.icon);
        TextView title = (TextView) helper.getView(R.id.title);
        View vpLayout = helper.getView(R.id.parent_layout);
        // The level is cleared to an empty string when absent, because the view may still hold a
        // recycled row's level.
        if(!TextUtils.isEmpty(host.level)){
            helper.setText(R.id.text_level,host.level);
        } else {
            helper.setText(R.id.text_level, "");
        }
        // Only the first row gets a 22dp top margin. Other rows reset the margin to 0, which is
        // needed because a view bound at position 0 can be reused further down the list.
        if (helper.getLayoutPosition() == 0) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpLayout.getLayoutParams();
            params.topMargin = ScreenUtils.dp2px(22);
            vpLayout.setLayoutParams(params);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vpLayout.getLayoutParams();
            params.topMargin = 0;
            vpLayout.setLayoutParams(params);
        }
        if (host.user != null && !TextUtils.isEmpty(host.user.image)) {
            imageLoader.loadImageWithResource(host.user.image, imageView, R.drawable.icon_default_avatar);
        } else {
            imageView.setImageResource(R.drawable.icon_default_avatar);
        }

        helper.setText(R.id.time, DateTimeUtil.getTime(host.time));
        helper.setText(R.id.tv_zan, String.valueOf(host.like));

        ImageView iv_sex = helper.getView(R.id.image_sex);
        if(host.user != null && "f".equals(host.user.gender)){
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.icon_sex_woman);
        }else if(host.user != null && "m".equals(host.user.gender)){
            iv_sex.setVisibility(View.VISIBLE);
            iv_sex.setImageResource(R.drawable.icon_sex_man);
        }else{
            // INVISIBLE rather than GONE keeps the icon's space reserved when the gender is
            // neither "f" nor "m" or the user is missing.
            iv_sex.setVisibility(View.INVISIBLE);
        }
        if (host.user != null && !TextUtils.isEmpty(host.user.nickname)) {
            title.setText(host.user.nickname);
        } else {
            title.setText("");
        }
        helper.setText(R.id.content, host.content);


        ZhiboContentImagesView nineGridView = helper.getView(R.id.nine_grid_view);
        final TextView comment= helper.getView(R.id.comment);

        if(!TextUtils.isEmpty(host.comment)){
            comment.setVisibility(View.VISIBLE);
            // highlight the part up to and including the first ':'
            String[] split = host.comment.split(":");
            // For "Alice:hi", split[0] is "Alice", so the range 0 to 6 covers "Alice:".
            CharSequence charSequences = TextHighlighter.highlight(host.comment, 0, split[0].length()+1, Color.parseColor("#2E8CFF"));
            comment.setText(charSequences);
        }else{
            comment.setVisibility(View.GONE);
        }
        //有图片
        if (host.types != 1 && host.imgs != null && host.imgs.size() > 0) {
            nineGridView.setVisibility(View.VISIBLE);
            nineGridView.setImages(host.imgs);
            nineGridView.setVideo(false);
            nineGridView.refresh();
            nineGridView.setOnItemClickListener(new LinearLayoutGridView.OnItemClickListener() {
                @Override
                public void onItemClick(LinearLayout linearLayout, View view, int position) {
                    // A fresh copy of the post's image list goes to the viewer, which opens at the
                    // tapped position.
                    ArrayList<String> images = new ArrayList<>();
                    images.addAll(host.imgs);
                    BigImageViewActivity.launch(mContext, images, position);
                }
            });
            nineGridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // A click on the grid view itself opens the viewer at index 0.
                    ArrayList<String> images = new ArrayList<>();
                    images.addAll(host.imgs);
                    BigImageViewActivity.launch(mContext, images, 0);
                }
            });
        } else if (host.types == 1) {//有视频
            nineGridView.setVisibility(View.VISIBLE);
            // The video case shows one cell holding the cover image, with video mode switched on
            // for the grid.
            ArrayList<String> images = new ArrayList<>();
            images.add(host.video_image);
            nineGridView.setImages(images);
            nineGridView.setVideo(true);
            nineGridView.refresh();
            nineGridView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    com.bytedance.applog.tracker.Tracker.onClick(v);
                    // The video plays only when the adapter's context is a ZhiboActivity. In any
                    // other host the tap does nothing beyond the tracking call.
                    if (mContext instanceof ZhiboActivity) {
                        ZhiboActivity activity = (ZhiboActivity) mContext;
                        activity.playVod(host.url);
                    }
                }
            });
        } else {
            nineGridView.setVisibility(View.GONE);
        }
    }
}
