/*
 * Shows a rotating list of text items. showAdsContent inflates one row per Content, sets its
 * title, stores the Content as the row's tag, and adds the row to the flipper. Clicks go through
 * mOnClickListener, which reads that tag to save the item to history and record a 看/公告 screen
 * event. The first row gets the listener at once, and later rows get it from the in-animation
 * listener when they become the current view, so getInAnimation must be non-null when rows are
 * present.
 */
package com.telvalix.shrmt.android.ui.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.shrmt.android.net.data.HistoryUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.shrmt.R;
import com.telvalix.traffic.TrafficUtils;

import java.util.List;

public class HomeViewFlipper extends ViewFlipper {
    public HomeViewFlipper(Context context) {
        super(context);
    }

    public HomeViewFlipper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showAdsContent(List<Content> itemList) {
        // An empty list returns before any rows or the animation listener are added.
        if (CollectionUtils.isEmpty(itemList)) {
            return;
        }
        int index = 0;
        for (Content item : itemList) {
            // With a null root the row's root layout attributes are not applied; addView then
            // supplies the flipper's default layout params.
            View view = LayoutInflater.from(this.getContext()).inflate(R.layout.item_home_style_detailed_view_flipper, null, false);
            TextView tvTitle = view.findViewById(R.id.tv_value_content);
            tvTitle.setText(getValue(item.getTitle()));
            // The click listener uses this tag to find the Content for the row.
            view.setTag(item);
            addView(view);
            // Only the first row, which shows before any flip, gets the listener here.
            if (index == 0) {
                view.setOnClickListener(mOnClickListener);
            }
            index++;
        }
        // 切换时给当前显示的子View设置点击事件
        getInAnimation().setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                View child = HomeViewFlipper.this.getCurrentView();
                child.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Set again at the end; setting the same listener twice has no further effect.
                View child = HomeViewFlipper.this.getCurrentView();
                child.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Titles that StringUtils.isBlank judges blank become "", and other values pass through
     * unchanged.
     */
    public String getValue(String value){
        if (StringUtils.isBlank(value)){
            return "";
        }
        return value;
    }

    /**
     * A public field shared by every row; it expects the clicked view's tag to be a Content, which
     * showAdsContent sets on every row.
     */
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Content itemVo = (Content) v.getTag();
            // Saves the tapped item under the type content, then records the screen event and logs
            // it under the maidian tag.
            HistoryUtils.saveHistory(itemVo,"content");
            TrafficUtils.screen("看/公告");
            LogUtils.i("maidian","看/公告");
        }
    };
}
