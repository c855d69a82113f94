/*
 * Shows one row of a programme schedule: the start time cut to hours and minutes, the title, and a
 * highlighted look with play markers while the programme is playing.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.tvfm;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramItem;

public class TvProgramViewHolder extends BaseViewHolder {

    @BindView(R.id.tv_program_time)
    TextView mProgramTime;
    @BindView(R.id.program_title)
    TextView mProgramTitle;
    @BindView(R.id.play_num_icon)
    ImageView mPlayIcon;
    @BindView(R.id.play_state_text)
    TextView mPlayState;

    public TvProgramViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindData(ProgramItem itemInfo) {
        // keep hour and minute
        if (!TextUtils.isEmpty(itemInfo.start)) {
            // A start of "20:30:00" splits into three parts and shows "20:30"; "20:30" has two
            // parts and is shown as given.
            String[] parts = itemInfo.start.split(":");
            if (parts.length >= 3) {
                mProgramTime.setText(parts[0] + ":" + parts[1]);
            } else {
                mProgramTime.setText(itemInfo.start);
            }
        }
        mProgramTitle.setText(itemInfo.name);

        // The playing row gets the highlight text color, a visible play icon and state text, and
        // its own background color. Other rows reset all five, so a reused row loses the
        // highlight.
        if (itemInfo.playing) {
            mProgramTime.setTextColor(0xffff4c67);
            mProgramTitle.setTextColor(0xffff4c67);
            mPlayIcon.setVisibility(View.VISIBLE);
            mPlayState.setVisibility(View.VISIBLE);
            itemView.setBackgroundColor(0xfff8f8f8);
        } else {
            mProgramTime.setTextColor(0xff222222);
            mProgramTitle.setTextColor(0xff222222);
            mPlayIcon.setVisibility(View.GONE);
            mPlayState.setVisibility(View.GONE);
            itemView.setBackgroundColor(0xffffffff);
        }
    }
}
