/*
 * Builds list rows for users who gave praise, using BaseMoreAdapter's convertView and tag-holder
 * pattern. Each row shows a circular avatar, a username, a level badge and the creation time.
 * Tapping the avatar opens PersonalHomePageActivity with 2 and the user's uid when LoginSession
 * reports a login, and opens LoginActivityX otherwise.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.base.baseAdapter.BaseMoreAdapter;
import com.nordetra.fsapplication.mvp.modle.group.PraiseUser;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.mine.PersonalHomePageActivity;

public class PraiseUserAdapter extends BaseMoreAdapter<PraiseUser> {

    LayoutInflater inflater;

    public PraiseUserAdapter(Context context) {
        super(context);
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        PraiseUserViewHolder holder = null;
        // A reused view that has no holder tag is also inflated again, so the cast below only runs
        // on views tagged here.
        if (convertView == null || convertView.getTag() == null){
            convertView = inflater.inflate(R.layout.item_praise_user_list,parent,false);
            holder = new PraiseUserViewHolder(convertView);
            convertView.setTag(holder);
        }else{
            holder = (PraiseUserViewHolder) convertView.getTag();
        }
        PraiseUser praiseUser = mData.get(position);
        // A null user or an empty image path shows the default avatar. Otherwise a new
        // ImageLoaderHelper is created on each bind to load the circular image.
        if (praiseUser != null && !TextUtils.isEmpty(praiseUser.image)){
            new ImageLoaderHelper().loadCircleImage(praiseUser.image,holder.avatar);
        }else{
            holder.avatar.setImageResource(R.mipmap.icon_default_avatar);
        }
        // A new listener replaces the old one on every bind, so a reused avatar opens the current
        // user. The login check runs when the avatar is tapped, not when the row is bound.
        holder.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (LoginSession.getInstance().isLoggedIn()) {
                    // The uid is turned into a String by concatenating it with an empty string.
                    PersonalHomePageActivity.start(mContext,2,""+praiseUser.uid);
                } else {
                    LoginActivityX.start(mContext);
                }
            }
        });
        holder.nickname.setText(praiseUser.username);

        // The level rules match the expert list: "小编" shows only the divider view, any other
        // non-empty level shows the text, and an empty or null level hides both.
        if (praiseUser.level != null && !TextUtils.isEmpty(praiseUser.level)){
            if ("小编".equals(praiseUser.level)){
                holder.levelText.setVisibility(View.GONE);
                holder.divider.setVisibility(View.VISIBLE);
            }else{
                holder.levelText.setVisibility(View.VISIBLE);
                holder.divider.setVisibility(View.GONE);
                holder.levelText.setText(praiseUser.level);
            }
        }else{
            holder.levelText.setVisibility(View.GONE);
            holder.divider.setVisibility(View.GONE);
        }

        holder.timeText.setText(praiseUser.create_time);
        return convertView;
    }

    /**
     * Looks up the row's child views once per inflated row, so later binds skip findViewById.
     */
    class PraiseUserViewHolder{
        ImageView avatar;
        TextView nickname,levelText,timeText;
        View divider;

        public PraiseUserViewHolder(View convertView) {
            avatar = convertView.findViewById(R.id.iv_user);
            nickname = convertView.findViewById(R.id.tv_name);
            levelText = convertView.findViewById(R.id.tv_level);
            timeText = convertView.findViewById(R.id.tv_time);
            divider = convertView.findViewById(R.id.level_edit);
        }
    }
}
