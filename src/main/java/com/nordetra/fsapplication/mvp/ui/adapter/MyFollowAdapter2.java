/*
 * Binds followed users into rows with a circular avatar, a name, an optional level badge and a
 * follow button. The button's text, color and background depend on noFollow and both. The button
 * is registered as a child-click target, and this adapter only renders its state.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.message.MyFollwow;

public class MyFollowAdapter2 extends BaseQuickAdapter<MyFollwow,BaseViewHolder> {
    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public MyFollowAdapter2() {
        super(R.layout.item_my_follow_layout_v2);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollwow item) {
        ImageView image = (ImageView) helper.getView(R.id.iv_avatar);
        imageLoader.loadCircleImage(item.image, image);
        helper.setText(R.id.tv_name,item.name);
        TextView tv_grade = helper.getView(R.id.tv_grade);
        // An empty or null level hides the badge, and any other value shows it with that text.
        if(TextUtils.isEmpty(item.level)){
            tv_grade.setVisibility(View.GONE);
        }else {
            tv_grade.setVisibility(View.VISIBLE);
            tv_grade.setText(item.level);
        }

        TextView follow_state_tv = helper.getView(R.id.tv_follow);
        helper.addOnClickListener(R.id.tv_follow);
        // If noFollow is false the button shows gray text on bg_grade_layout. If it is true the
        // button shows "+关注" in white on bg_follow_my_layout. Each branch sets text, color and
        // background, so a recycled button never keeps its old look.
        if (!item.noFollow){
            follow_state_tv.setTextColor(Color.parseColor("#999999"));
            follow_state_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_grade_layout));
            // Only both == 0 reads as a one-way follow ("已关注"); any other value shows "相互关注".
            if (item.both == 0){
                follow_state_tv.setText("已关注");
            }else {
                follow_state_tv.setText("相互关注");
            }
        }else {
            follow_state_tv.setText("+关注");
            follow_state_tv.setTextColor(Color.parseColor("#FFFFFF"));
            follow_state_tv.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.bg_follow_my_layout));
        }
    }
}
