/*
 * Shows one programme row with its duration and name, and styles the row by whether it is the one
 * now playing.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;

public class TvFmProgramViewHolder extends BaseViewHolder {
    @BindView(R.id.program_play_icon)
    ImageView mPlayIcon;
    @BindView(R.id.program_duration)
    TextView mPlayDuration;
    @BindView(R.id.program_title)
    TextView mProgramTitle;

    /**
     * Binds the views only; all content is set in bindData.
     */
    public TvFmProgramViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(TvFmItem itemInfo, boolean isPlaying) {
        mPlayDuration.setText(itemInfo.duration);
        mProgramTitle.setText(itemInfo.name);

        // On the playing row the icon follows the pause flag: paused shows the play icon,
        // otherwise the pause icon. Every branch sets the icon and both text colors, so a reused
        // row never keeps the playing style.
        if (isPlaying) {
            if (itemInfo.isPause) {
                mPlayIcon.setImageResource(R.mipmap.icon_play_red);
            } else {
                mPlayIcon.setImageResource(R.mipmap.icon_pause_red);
            }
            mProgramTitle.setTextColor(0xffff4c67);
            mPlayDuration.setTextColor(0xffff4c67);
        } else {
            mPlayIcon.setImageResource(R.mipmap.icon_play_black);
            mProgramTitle.setTextColor(0xff222222);
            mPlayDuration.setTextColor(0xffa7a7a7);
        }
    }
}
