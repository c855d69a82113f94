/*
 * Fills one department ranking row with the department name, handled and waiting counts,
 * completion rate, a rank badge and a star-score breakdown shown in PoliticsRateStatisticsView.
 * The constructor binds the view fields through ButterKnife, so bindData can only be called after
 * it. The badge colour and the "TOP" label come from getLayoutPosition, so the row's place in the
 * list decides them, not any field of RankDepartment. Each holder has a single
 * SlantedColorDrawable that is recoloured on every bind instead of being created again.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.politics;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.DepartmentScore;
import com.nordetra.fsapplication.mvp.modle.politicsnew.RankDepartment;
import com.nordetra.fsapplication.mvp.modle.politicsnew.RankDepartmentInfo;
import com.nordetra.fsapplication.widget.PoliticsRateStatisticsView;
import com.nordetra.fsapplication.widget.SlantedColorDrawable;

public class DepartmentRankViewHolder extends BaseViewHolder {

    @BindView(R.id.department_name)
    TextView mDepartmentName;
    @BindView(R.id.handled_count)
    TextView mHanldedCount;
    @BindView(R.id.wait_count)
    TextView mWaitCount;
    @BindView(R.id.complete_rate)
    TextView mCompleteRate;
    @BindView(R.id.rate_view)
    PoliticsRateStatisticsView mRateView;
    @BindView(R.id.rank_container)
    View mRankContainer;
    @BindView(R.id.rank_text)
    TextView mRankText;

    /**
     * One drawable per holder, reused as the background of mRankContainer and recoloured each time
     * bindData runs.
     */
    private SlantedColorDrawable mDrawable;

    public DepartmentRankViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The starting colour is the same as the colour used for the first rank.
        mDrawable = new SlantedColorDrawable(0xFFFF4C67);
    }

    public void bindData(RankDepartment data) {
        mDepartmentName.setText(data.depart_name);
        mHanldedCount.setText(String.valueOf(data.data.processed));
        mWaitCount.setText(String.valueOf(data.data.toProcessed));
        // String.format rounds to one decimal using the default locale before "%" is appended, so
        // a settlement of 92.46 becomes "92.5%".
        mCompleteRate.setText(String.format("%.1f", data.data.settlement) + "%");
        // Top three ranks get their own badge colour, the rest share one
        if (getLayoutPosition() == 0) {
            mDrawable.setColor(0xFFFF4C67);
        } else if (getLayoutPosition() == 1) {
            mDrawable.setColor(0xFFFFAA00);
        } else if (getLayoutPosition() == 2) {
            mDrawable.setColor(0xFF2E8CFF);
        } else {
            mDrawable.setColor(0xFFA7A7A7);
        }
        // The position is zero-based, so the first row reads "TOP .1" and the fourth reads "TOP
        // .4".
        mRankText.setText("TOP ." + (getLayoutPosition() + 1));
        mRankContainer.setBackground(mDrawable);
        // A score level with no entry in the list keeps a count of 0.
        int score5 = 0;
        int score4 = 0;
        int score3 = 0;
        int score2 = 0;
        int score1 = 0;
        // Each entry writes the count for its own star level. Levels outside 1 to 5 are ignored,
        // and if a level appears twice, the later entry overwrites the earlier one.
        for (DepartmentScore s : data.data.score) {
            if (s.score == 5) {
                score5 = s.num;
            } else if (s.score == 4) {
                score4 = s.num;
            } else if (s.score == 3) {
                score3 = s.num;
            } else if (s.score == 2) {
                score2 = s.num;
            } else if (s.score == 1) {
                score1 = s.num;
            }
        }
        // Counts are passed from five stars down to one.
        mRateView.setScores(score5, score4, score3, score2, score1);
        mRateView.setRate(data.data.average);
        mRateView.setSatisfactionText(data.data.score_count, data.data.satisfied);
    }
}
