/*
 * Binds each home recommendation row. It sizes the media block from imageType, shows either a
 * video cover with a proxied play path or a still image, and makes the title and text open the web
 * detail page. The text gets a trailing detail icon. The distance row appears only when a distance
 * is present. The location-recommend button opens IndexRecommendActivity with the content id and
 * coordinates.
 */
package com.nordetra.fsapplication.adapter;

import android.content.Context;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApplication;
import com.nordetra.fsapplication.bean.HomeRecommendBean;
import com.nordetra.fsapplication.page.IndexRecommendActivity;
import com.nordetra.fsapplication.page.WebViewActivity;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.PhoneUtil;
import com.nordetra.fsapplication.util.StringUtil;
import com.nordetra.fsapplication.util.UIHelper;
import com.pili.pldroid.player.widget.PLVideoView;

import java.util.List;

/**
 * 首页热点推荐
 */

public class MainRecommendAdapter extends BaseRecycleViewAdapterOne<HomeRecommendBean.DataBean> {

    public MainRecommendAdapter(Context context, List<HomeRecommendBean.DataBean> dataBeans) {
        super(context, dataBeans);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_main_recommend;
    }

    @Override
    protected void bindData(BaseViewHolder holder, final HomeRecommendBean.DataBean item, int position) {
        String imageType = item.getImageType();
        String videoUrl = item.getVideo();
        RelativeLayout rlLayout = (RelativeLayout) holder.getGeneralView(R.id.rl_layout);
        LinearLayout llContent = (LinearLayout) holder.getGeneralView(R.id.ll_content);
        ImageView imageBg = (ImageView) holder.getGeneralView(R.id.image_bg);
        PLVideoView videoView = (PLVideoView) holder.getGeneralView(R.id.videoview);
        ImageView imagePlay = (ImageView) holder.getGeneralView(R.id.image_play);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) rlLayout.getLayoutParams();
        ConstraintLayout.LayoutParams contentLayoutParams = (ConstraintLayout.LayoutParams) llContent.getLayoutParams();
        // A switch on a String throws NullPointerException when imageType is null. Any value other
        // than "1" or "0" leaves the layout params as they were.
        switch (imageType) {
            case "1"://全图
                // Full image: the media block takes the whole screen height, with no margins.
                layoutParams.height = PhoneUtil.getScreenHeight();
                layoutParams.setMargins(0, 0, 0, 0);
                rlLayout.setLayoutParams(layoutParams);
                break;
            case "0"://半图
                int contentHeight = contentLayoutParams.height;
                int tabHeight = PhoneUtil.dip2px(mContext, 70);
                // Half image: the media block is 16:9 of the screen width, and its top margin is
                // two thirds of the height left over. For example, on a 1080 by 1920 screen with
                // content height 600, the height is 607, the leftover is 713 and the margin is
                // 475.
                layoutParams.height = PhoneUtil.getScreenWidth()*9/16;
                double topDistance = PhoneUtil.getScreenHeight() - contentHeight - layoutParams.height;
                layoutParams.setMargins(0, (int) (topDistance * 0.6666666666666666), 0, 0);
                rlLayout.setLayoutParams(layoutParams);
                break;
        }
        //视频处理
        if (StringUtil.isNoNullOrNoBlank(videoUrl)) {
            holder.setImageResource(R.id.image_bg, item.getVideoImage());
            // The video URL goes through the application's proxy before it is set as the path, and
            // the play icon is shown. Rows without video hide the play icon and show the still
            // image.
            String playUrl = BaseApplication.getProxy(mContext).getProxyUrl(videoUrl);
            videoView.setVideoPath(playUrl);
            imagePlay.setVisibility(View.VISIBLE);
        } else {
            holder.setImageResource(R.id.image_bg, item.getImage());
            imagePlay.setVisibility(View.GONE);
        }

        TextView mTextTitle = (TextView) holder.getGeneralView(R.id.tv_title);
        mTextTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toWebDetail(item);
            }
        });

        TextView mTextText = (TextView) holder.getGeneralView(R.id.tv_text);
        mTextText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toWebDetail(item);
            }
        });
        holder.setText(R.id.tv_title, item.getTitle());
        // A "." is appended so the icon span can replace the final character. For example, 10
        // characters of text give 11, and the span covers the dot at index 10. With 60 characters
        // the end is capped at 45, so the icon replaces character 44 inside the text.
        String allStr = item.getText() + ".";
        SpannableString spannableString = new SpannableString(allStr);
        ImageSpan imageSpan = new ImageSpan(mContext, R.drawable.ic_see_detail);
        int stringLength = allStr.length();
        if (stringLength > 45) {
            stringLength = 45;
        }
        spannableString.setSpan(imageSpan, stringLength - 1, stringLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTextText.setText(spannableString);

        LinearLayout llHasDistance = (LinearLayout) holder.getGeneralView(R.id.ll_has_distance);
        // The distance row is shown only for a non-blank distance, with the fixed prefix "距离我"
        // ("distance from me") before the value.
        String distance = null;
        if (StringUtil.isNoNullOrNoBlank(item.getDistance())) {
            distance = item.getDistance();
        }
        if (StringUtil.isNoNullOrNoBlank(distance)) {
            //距离不为空
            llHasDistance.setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_distance, "距离我" + distance);
        } else {
            //距离为空
            llHasDistance.setVisibility(View.GONE);
        }
        LinearLayout llLocationRecommend = (LinearLayout) holder.getGeneralView(R.id.ll_location_recommend);
        llLocationRecommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The content id, longitude and latitude are passed as the first, second and third
                // bundle strings.
                Bundle bundle = new Bundle();
                bundle.putString(AppConstants.BUNDLE_ONE, item.getContentId());
                bundle.putString(AppConstants.BUNDLE_TWO, item.getLongitude());
                bundle.putString(AppConstants.BUNDLE_THREE, item.getLatitude());
                UIHelper.showActivity(mContext, IndexRecommendActivity.class, bundle);
            }
        });
    }

    /**
     * Both the title and the text open this page. It passes the URL, title, image, the
     * other-comment type, three empty strings and the content id.
     */
    private void toWebDetail(HomeRecommendBean.DataBean item) {
        WebViewActivity.launchActivity(mContext, item.getUrl(), item.getTitle(), item.getImage(),
                AppConstants.TYPE_OTHER_COMMENT, "", "", "", item.getContentId());
    }
}
