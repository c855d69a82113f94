/*
 * Binds a row for a blocked user: avatar, gender icon, nickname, level, the time of blocking and a
 * block/unblock button. The avatar opens the user's home page, or the login screen when logged
 * out. The time text and the button are registered as child clicks, handled by the adapter's child
 * click listener.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.UserLevel;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

import me.jessyan.art.base.BaseApplication;

public class UserLevelAdapter extends BaseQuickAdapter<UserLevel, BaseViewHolder> {
    ImageLoaderHelper imageLoader = new ImageLoaderHelper(BaseApplication.getInstance());

    public UserLevelAdapter() {
        super(R.layout.item_list_user_level2);
    }

    @Override
    protected void convert(BaseViewHolder helper, final UserLevel item) {
        ImageView headView = helper.getView(R.id.iv_head);
        ImageView sexView = helper.getView(R.id.iv_sex);
        TextView levelView = helper.getView(R.id.tv_level);
        TextView blockTime = helper.getView(R.id.tv_show_time);
        TextView blockTv = helper.getView(R.id.tv_block);
        // An empty image URL shows the default logo instead of loading, so recycled rows do not
        // keep an old avatar.
        if (!TextUtils.isEmpty(item.image)) {
            imageLoader.loadCircleImage(item.image, headView);
        } else {
            headView.setImageResource(R.mipmap.image_default_logo);
        }
        helper.addOnClickListener(R.id.tv_show_time);
        // This VISIBLE is overridden by the gender check below.
        sexView.setVisibility(View.VISIBLE);

        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                if (LoginSession.getInstance().isLoggedIn()) {
                    PersonalHomePageActivity.start(mContext, 2, item.id + "");
                } else {
                    LoginActivityX.start(mContext);
                }
            }
        });
        if ("f".equals(item.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.my_icon_female);
        } else if ("m".equals(item.gender)) {
            sexView.setVisibility(View.VISIBLE);
            sexView.setImageResource(R.mipmap.my_icon_male);
        } else {
            // INVISIBLE keeps the icon's space so the nickname does not shift.
            sexView.setVisibility(View.INVISIBLE);
        }
        helper.setText(R.id.tv_nick, item.nickname);
        if (!TextUtils.isEmpty(item.level)) {
            levelView.setVisibility(View.VISIBLE);
            levelView.setText(item.level);
        } else {
            levelView.setVisibility(View.GONE);
        }

        blockTime.setText("于" + item.create_time + " 屏蔽了TA");
        // A true filter labels the button as cancel, otherwise as block. The click itself is
        // handled outside this adapter.
        if (item.filter) {
            blockTv.setText("取消");
        } else {
            blockTv.setText("屏蔽");
        }

        helper.addOnClickListener(R.id.tv_block);

    }
}
