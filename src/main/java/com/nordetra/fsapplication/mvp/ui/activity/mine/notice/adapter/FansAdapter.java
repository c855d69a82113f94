/*
 * Binds each MyFans follower to a row of item_my_fans. Each row shows a circular avatar, name,
 * level badge, gender icon and a "于<date> 关注了你" line, plus a follow button whose text and style
 * depend on the mutual-follow flag both. The button's taps are registered with the base adapter as
 * child clicks.
 */
package com.nordetra.fsapplication.mvp.ui.activity.mine.notice.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.message.MyFans;

public class FansAdapter extends BaseQuickAdapter<MyFans, BaseViewHolder> {

    private ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    /**
     * Holds the both value of the row most recently bound. It is overwritten on every convert call
     * and read only within it.
     */
    private int relation;

    public FansAdapter() {
        super(R.layout.item_my_fans);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFans fans) {
        ImageView iv = helper.getView(R.id.iv_header);
        imageLoader.loadCircleImage(fans.image, iv);
        helper.setText(R.id.tv_name, fans.name);
        helper.setText(R.id.tv_info, fans.date);

        TextView tv = helper.getView(R.id.tv_officer);
        // An empty or null level hides the badge with GONE. A recycled row needs the VISIBLE
        // branch to show it again.
        if (TextUtils.isEmpty(fans.level))
            tv.setVisibility(View.GONE);
        else {
            tv.setVisibility(View.VISIBLE);
            tv.setText(fans.level);
        }
        ImageView ivg = helper.getView(R.id.iv_gender);
        if ("f".equals(fans.gender)) {
            ivg.setVisibility(View.VISIBLE);
            ivg.setImageResource(R.drawable.firefly_icon_woman);
        } else if ("m".equals(fans.gender)) {
            ivg.setVisibility(View.VISIBLE);
            ivg.setImageResource(R.drawable.firefly_icon_man);
        } else {
            ivg.setVisibility(View.INVISIBLE);
        }

        // A date string d is shown as "于" + d + " 关注了你". A null date prints as "null" through
        // string concatenation.
        helper.setText(R.id.tv_info, "于" + fans.date + " 关注了你");

        TextView tv_collent = helper.getView(R.id.tv_collent);
        // Registers tv_collent with the base adapter's child-click handling, so taps on the follow
        // button go to that handler rather than being dealt with in convert.
        helper.addOnClickListener(R.id.tv_collent);
        relation = fans.both;
        // A both value of 1 shows "相互关注" in #A7A7A7 on solid_18. Any other value, 0 included,
        // shows "+关注" in #222222 on solid_6.
        if (fans.both == 1) {
            if (relation == 1) {
                tv_collent.setText("相互关注");
            } else
                tv_collent.setText("已关注");
            tv_collent.setTextColor(Color.parseColor("#A7A7A7"));
            tv_collent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.solid_18 ));
        } else {
            tv_collent.setText("+关注");
            tv_collent.setTextColor(Color.parseColor("#222222"));
            tv_collent.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.solid_6 ));
        }
    }
}
