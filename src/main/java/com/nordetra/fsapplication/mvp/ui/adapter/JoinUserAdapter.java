/*
 * Builds list-style rows for group members through `BaseMoreAdapter`, reading each `JoinUser` from
 * `mData`. It reuses row views with a tag-held `ViewHolder`. Each row shows the avatar (or a
 * default), the nickname, an optional level and a post count.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseMoreAdapter;
import com.nordetra.fsapplication.mvp.modle.group.JoinUser;

public class JoinUserAdapter extends BaseMoreAdapter<JoinUser> {

    /**
     * Field initializers run after `super(context)` returns, so this uses whatever `mContext` the
     * base constructor left.
     */
    LayoutInflater inflater = LayoutInflater.from(mContext);
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public JoinUserAdapter(Context context) {
        super(context);
    }

    @Override
    protected View getItemView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A recycled view without a tag cannot supply a holder, so it is discarded and a fresh row
        // is inflated and tagged.
        if(convertView == null || convertView.getTag() == null) {
            convertView = inflater.inflate(R.layout.item_join_group_user,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        JoinUser user = mData.get(position);
        // A null or empty image URL falls back to the bundled default avatar. Setting it
        // explicitly clears any image left on a reused view.
        if(user.user.image != null && !TextUtils.isEmpty(user.user.image)) {
            imageLoader.loadCircleImage(user.user.image,holder.avatar);
        } else {
            holder.avatar.setImageResource(R.mipmap.icon_default_avatar);
        }

        holder.nameView.setText(user.user.nickname);

        // The level badge is hidden when empty and made visible again otherwise, because reused
        // rows may carry either state.
        if(TextUtils.isEmpty(user.user.level)) {
            holder.levelView.setVisibility(View.GONE);
        } else {
            holder.levelView.setVisibility(View.VISIBLE);
            holder.levelView.setText(user.user.level);
        }

        // The post count is written into the view whose id is `tv_time`. A `postsum` of 7 shows
        // "7帖".
        holder.postsView.setText(user.postsum+"帖");
        return convertView;
    }

    /**
     * Caches the four child views of one row so `findViewById` runs only once per inflated view.
     */
    class ViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView levelView;
        TextView postsView;
        public ViewHolder(View view) {
            avatar = view.findViewById(R.id.iv_user);
            nameView = view.findViewById(R.id.tv_name);
            levelView = view.findViewById(R.id.levelView);
            postsView = view.findViewById(R.id.tv_time);
        }
    }
}
