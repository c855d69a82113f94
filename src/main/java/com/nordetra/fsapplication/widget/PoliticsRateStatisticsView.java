/*
 * Summary panel for star ratings that combines a per-star distribution view, a star rate view and
 * two text labels, all inflated from politics_rate_view_layout. Callers push values through
 * setScores, setSatisfactionText and setRate, and each setter only forwards or formats its input.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

/**
 * 类别描述:　政务报料星级统计视图
 */

public class PoliticsRateStatisticsView extends FrameLayout {

    private PoliticsScoreStatisticsView scoreStatistics;
    private TextView countText, scoreText;
    private YellowRateView rateView;

    public PoliticsRateStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.politics_rate_view_layout,this);
        scoreStatistics = (PoliticsScoreStatisticsView)findViewById(R.id.grade_statistics_view);
        // This view itself may carry the id rate_view (item_department_rank binds it so), and
        // findViewById answers with itself first; the inner rate view is looked up in the layout.
        rateView = (YellowRateView)getChildAt(0).findViewById(R.id.rate_view);
        countText = (TextView)findViewById(R.id.tv_score_count);
        scoreText = (TextView)findViewById(R.id.tv_score);
    }

    public void setScores(int score5, int score4, int score3, int score2, int score1){
        this.scoreStatistics.setScores(score5, score4, score3, score2, score1);
    }

    public void setSatisfactionText(int score, String percent){
        // Builds two lines: score 12 and percent "95" give "12人评分" followed by "满意率95%". percent
        // is inserted exactly as given.
        countText.setText(score+"人评分\n满意率"+percent+"%");
    }

    public void setRate(float rateScore){
        this.rateView.setScore(rateScore);
        // A zero rating shows a plain "0"; any other value gets one decimal, e.g. 4.0f shows
        // "4.0", with the decimal mark taken from the default locale.
        if (rateScore == 0){
            this.scoreText.setText("0");
        }else {
            this.scoreText.setText(String.format("%.1f", rateScore));
        }
    }

    public PoliticsRateStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
