/*
 * Binds invitable users with nickname, name and circular avatar, plus an invite button whose look
 * follows `is_invited`. Taps on the button reach the adapter's child-click listener, which is
 * expected to flip the flag and refresh the row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.InviteUser;

public class InviteUserAdapter extends BaseQuickAdapter<InviteUser, BaseViewHolder> {

    /**
     * One loader shared by all rows.
     */
    ImageLoaderHelper imageLoader = new ImageLoaderHelper();
    public InviteUserAdapter() {
        super(R.layout.item_invite_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, InviteUser item) {
        helper.setText(R.id.nameTv,item.nickname);
        helper.setText(R.id.descView,item.name);
        ImageView avatar = helper.getView(R.id.headImg);
        imageLoader.loadCircleImage(item.image,avatar);
        TextView inviteBtn = helper.getView(R.id.inviteBtn);
        // Registering the button here routes its taps to the adapter's item-child click listener
        // instead of handling them inline.
        helper.addOnClickListener(R.id.inviteBtn);

        // Background, text colour and label are all reset on every bind. This keeps a recycled row
        // from keeping the other state's styling.
        if(!item.is_invited) {
            inviteBtn.setBackgroundResource(R.drawable.shape_invite);
            inviteBtn.setTextColor(Color.parseColor("#FF4C67"));
            inviteBtn.setText("+ 邀请");
        } else {
            inviteBtn.setBackgroundResource(R.drawable.shape_invited);
            inviteBtn.setTextColor(Color.parseColor("#A7A7A7"));
            inviteBtn.setText("已邀请");
        }
    }
}
