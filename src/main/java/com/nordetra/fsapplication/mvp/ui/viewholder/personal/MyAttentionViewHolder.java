/*
 * Fills one row of a follow list from an AttentionItem: avatar, optional gender icon, name, level
 * badge, followed time and one of two follow buttons. The constructor binds the view fields that
 * bindData writes. Clicks on the add, delete and avatar views are registered through
 * addOnClickListener.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.ImageLoaderHelper;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.AttentionItem;

public class MyAttentionViewHolder extends BaseViewHolder {
    @BindView(R.id.add_attention)
    View mAddAttention;
    @BindView(R.id.avatar)
    ImageView mAvatar;
    @BindView(R.id.delete_attention)
    TextView mDeleteAttention;
    @BindView(R.id.gender)
    ImageView mGender;
    @BindView(R.id.level)
    TextView mLevel;
    @BindView(R.id.name)
    TextView mName;
    @BindView(R.id.time)
    TextView mTime;

    public MyAttentionViewHolder(View itemView) {
        super(itemView);
        // Must run before bindData; every view field is null until then.
        ButterKnife.bind(this, itemView);
    }

    public void bindData(AttentionItem data, ImageLoaderHelper imageLoaderHelper, boolean showGender) {
        imageLoaderHelper.loadDefaultImage(data.image, mAvatar);
        // When showGender is false, GONE means the icon takes no space; an unknown gender uses
        // INVISIBLE, which keeps its space.
        if (showGender) {
            this.mGender.setVisibility(View.VISIBLE);
            // Calling equals on the literal lets a null gender reach the INVISIBLE branch without
            // an exception.
            if ("m".equals(data.gender)) {
                this.mGender.setVisibility(View.VISIBLE);
                this.mGender.setImageResource(R.drawable.authenticator_manager);
            } else if ("f".equals(data.gender)) {
                this.mGender.setVisibility(View.VISIBLE);
                this.mGender.setImageResource(R.drawable.authenticator_woman);
            } else {
                this.mGender.setVisibility(View.INVISIBLE);
            }
        } else {
            this.mGender.setVisibility(View.GONE);
        }
        mName.setText(data.name);
        // Null is caught by the first test before trim() runs; a value such as "  " also hides the
        // badge.
        if (TextUtils.isEmpty(data.level) || TextUtils.isEmpty(data.level.trim())) {
            mLevel.setVisibility(View.GONE);
        } else {
            mLevel.setVisibility(View.VISIBLE);
            mLevel.setText(data.level);
        }
        mLevel.setText(data.level);

        mTime.setText("关注于" + data.create_time);

        // Exactly one button shows: add when isNoAttention is true, otherwise delete, labelled by
        // whether both equals 1.
        if (data.isNoAttention) {
            mDeleteAttention.setVisibility(View.GONE);
            mAddAttention.setVisibility(View.VISIBLE);
        } else {
            mDeleteAttention.setVisibility(View.VISIBLE);
            mAddAttention.setVisibility(View.GONE);
            if (data.both == 1) {
                mDeleteAttention.setText("相互关注");
            } else {
                mDeleteAttention.setText("已关注");
            }
        }

        addOnClickListener(R.id.add_attention);
        addOnClickListener(R.id.delete_attention);
        addOnClickListener(R.id.avatar);
    }
}
