/*
 * Shows one message row from a ProgramMessage: an avatar loaded through the supplied
 * ImageLoaderHelper, a nickname, a gender icon, the content and the time. bindData also registers
 * the more and avatar views by id through addOnClickListener on every bind.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramMessage;

public class ProgramMessageViewHolder extends BaseViewHolder {
    @BindView(R.id.user_avatar)
    ImageView mAvatar;
    @BindView(R.id.gender)
    ImageView mUserGender;
    @BindView(R.id.id_item_text)
    TextView mUserName;
    @BindView(R.id.comment_more)
    View mMore;
    @BindView(R.id.id_item_comment)
    TextView mContent;
    @BindView(R.id.id_comment_time)
    TextView mTime;

    public ProgramMessageViewHolder(View itemView) {
        super(itemView);
        // Fills the annotated fields; bindData must not run before this.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ProgramMessage item, ImageLoaderHelper loader) {
        loader.loadDefaultImage(item.image, mAvatar);
        mUserName.setText(item.nickname);
        // Gender is compared with string literals to pick an icon, and any value matching neither
        // makes the icon INVISIBLE, which keeps its space in the row. Every branch sets visibility
        // so that a recycled row drops the previous message's state.
        if ("".equals(item.gender)) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_male);
        } else if ("".equals(item.gender)) {
            mUserGender.setVisibility(View.VISIBLE);
            mUserGender.setImageResource(R.drawable.ic_female);
        } else {
            mUserGender.setVisibility(View.INVISIBLE);
        }
        mContent.setText(item.content);
        mTime.setText(item.time);
        addOnClickListener(R.id.comment_more);
        addOnClickListener(R.id.user_avatar);
    }
}
