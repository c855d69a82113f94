/*
 * Holds the views of one live-list row: cover, logo, host avatar, name and level, title, member
 * and praise counts, and their two icons. Each field is filled by
 * `YDZBListAdapter$ViewHolder$$ViewBinder`.
 */
package com.nordetra.fsapplication.ydzb.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordetra.fsapplication.R;

class YDZBListAdapter$ViewHolder {
    @BindView(R.id.ivListCover)
    ImageView mListCover;
    @BindView(R.id.ivLiveLogo)
    ImageView mLiveLogo;
    @BindView(R.id.ivHostAvatar)
    ImageView mHostAvatar;
    @BindView(R.id.tvHostName)
    TextView mHostName;
    @BindView(R.id.tvHostLevel)
    TextView mHostLevel;
    @BindView(R.id.tvLiveTitle)
    TextView mLiveTitle;
    @BindView(R.id.tvLiveMembersCount)
    TextView mLiveMembersCount;
    /**
     * Typed as plain `View`, as is `mPraiseIcon`, since only visibility or layout is needed rather
     * than image or text calls.
     */
    @BindView(R.id.view_members_icon)
    View mMembersIcon;
    @BindView(R.id.tvPraisesCount)
    TextView mPraisesCount;
    @BindView(R.id.view_praise_icon)
    View mPraiseIcon;
}
