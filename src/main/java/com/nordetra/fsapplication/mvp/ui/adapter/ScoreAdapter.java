/*
 * Shows a list of users who earned score. Each row has an avatar, a nickname, a date, a signed
 * score and an optional level label or badge. Tapping the avatar opens that user's home page when
 * a login session exists, and the login screen otherwise. The image loader is created once per
 * adapter from the given context and reused for every row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.ScoreUser;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

public class ScoreAdapter extends BaseQuickAdapter<ScoreUser, BaseViewHolder> {
    ImageLoaderHelper imageLoader;
    public ScoreAdapter(Context context) {
        super(R.layout.item_score);
        imageLoader = new ImageLoaderHelper(context);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ScoreUser scoreUser) {
        ImageView imageView = helper.getView(R.id.imageView);
        // Without an image URL the default avatar is set explicitly, so a recycled row never keeps
        // another user's picture.
        if(scoreUser != null && !TextUtils.isEmpty(scoreUser.image))
            imageLoader.loadCircleImage(scoreUser.image, imageView);
        else
            imageView.setImageResource(R.drawable.icon_default_avatar);


        helper.setText(R.id.textView_title, scoreUser.nickname);
        helper.setText(R.id.time, scoreUser.date);
        // A score of 5 displays as "+5".
        helper.setText(R.id.score,"+"+scoreUser.score);
        TextView level = helper.getView(R.id.textView_level);
        View flRongzi = helper.getView(R.id.fr_rongzi);
        // Each branch sets both the level text visibility and the badge visibility, because a
        // recycled row may still carry the previous user's state.
        if(!TextUtils.isEmpty(scoreUser.level)){
            // editors show a badge instead of the level text
            if("小编".equals(scoreUser.level)){
                level.setVisibility(View.GONE);
                flRongzi.setVisibility(View.VISIBLE);
            }else{
                level.setVisibility(View.VISIBLE);
                flRongzi.setVisibility(View.GONE);
                level.setText(scoreUser.level);
            }

        }else{
            level.setVisibility(View.GONE);
            flRongzi.setVisibility(View.GONE);
        }

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                com.bytedance.applog.tracker.Tracker.onClick(v);
                // The login check happens at tap time, not at bind time, so logging in after the
                // row was drawn takes effect.
                if(LoginSession.getInstance().isLoggedIn()){
                    PersonalHomePageActivity.start(mContext, 2,scoreUser.id+"");
                } else {
                    LoginActivityX.launch(mContext);
                }
            }
        });
    }
}
