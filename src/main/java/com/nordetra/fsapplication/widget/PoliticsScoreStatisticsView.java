/*
 * Shows the share of each star level as five progress bars with percentage labels. initView
 * inflates politics_score_view_layout, binds the bars and labels, and gives every label one fixed
 * width measured from sample text so the bars line up. setScores takes the five counts with the
 * highest star first. It fills the "First" row with five-star data, down to the "Fifth" row with
 * one-star data.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

/**
 * 类别描述:政务星级评分统计视图
 */

public class PoliticsScoreStatisticsView extends FrameLayout {

    private ProgressBar progressBarFirst, progressBarSecond, progressBarThird,
            progressBarFourth, progressBarFifth;

    private TextView textFirst, textSecond, textThird, textFourth, textFifth;

    /**
     * Last counts passed to setScores; countFirst holds the five-star votes and total holds their
     * sum.
     */
    private int countFirst, countSecond, countThird, countFourth, countFifth, total;

    private Paint textPaint;

    private int textWidth;

    public PoliticsScoreStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context){

        // The Paint is used only for measuring. Measuring "55.5%" at 12dp gives a width that fits
        // a label of that shape; 5.5 pixels are added and the result is truncated to int.
        textPaint = new Paint();
        textPaint.setTextSize(ScreenUtils.dp2px(12));
        textWidth = (int)(textPaint.measureText("55.5%")+5.5f);

        LayoutInflater.from(context).inflate(R.layout.politics_score_view_layout,this);

        progressBarFirst = (ProgressBar)findViewById(R.id.progress_bar_first);
        textFirst = (TextView)findViewById(R.id.tv_score_first);
        progressBarSecond = (ProgressBar)findViewById(R.id.progress_bar_second);
        textSecond = (TextView)findViewById(R.id.tv_score_second);
        progressBarThird = (ProgressBar)findViewById(R.id.progress_bar_third);
        textThird = (TextView)findViewById(R.id.tv_score_third);
        progressBarFourth = (ProgressBar)findViewById(R.id.progress_bar_fourth);
        textFourth = (TextView)findViewById(R.id.tv_score_fourth);
        progressBarFifth = (ProgressBar)findViewById(R.id.progress_bar_fifth);
        textFifth = (TextView)findViewById(R.id.tv_score_fifth);

        setTextViewWidth(textFirst);
        setTextViewWidth(textSecond);
        setTextViewWidth(textThird);
        setTextViewWidth(textFourth);
        setTextViewWidth(textFifth);

    }

    /**
     * Replaces only the width in the existing layout params, so the params must already exist, as
     * they do for inflated children.
     */
    private void setTextViewWidth(TextView textView){
        ViewGroup.LayoutParams lp = textView.getLayoutParams();
        lp.width = textWidth;
        textView.setLayoutParams(lp);
    }

    public void setScores(int count5, int count4, int count3, int count2, int count1){
        this.countFirst = count5;
        this.countSecond = count4;
        this.countThird = count3;
        this.countFourth = count2;
        this.countFifth = count1;

        // total is a plain int sum; an all-zero input takes the branch below, which avoids
        // dividing by zero.
        total = countFirst + countSecond + countThird + countFourth + countFifth;
        if (total == 0){
            progressBarFirst.setProgress(0);
            progressBarSecond.setProgress(0);
            progressBarThird.setProgress(0);
            progressBarFourth.setProgress(0);
            progressBarFifth.setProgress(0);

            textFirst.setText("0%");
            textSecond.setText("0%");
            textThird.setText("0%");
            textFourth.setText("0%");
            textFifth.setText("0%");
        }else {
            // Each share is a float percentage, e.g. counts 2,1,0,0,0 give total 3, then 66.67 and
            // 33.33.
            float percentFirst = countFirst*100f / total;
            float percentSecond = countSecond*100f / total;
            float percentThird = countThird*100f / total;
            float percentFourth = countFourth*100f / total;
            float percentFifth = countFifth*100f / total;

            // Bars get the truncated integer part, so 66.67 shows as 66, and the bar values can
            // add up to less than 100.
            progressBarFirst.setProgress((int)percentFirst);
            progressBarSecond.setProgress((int)percentSecond);
            progressBarThird.setProgress((int)percentThird);
            progressBarFourth.setProgress((int)percentFourth);
            progressBarFifth.setProgress((int)percentFifth);
            // Exactly 100 or 0 drop the decimal, while other values get one decimal, e.g. "66.7%"
            // and "33.3%". String.format uses the default locale, so the decimal mark follows it.
            if (percentFirst == 100) {
                textFirst.setText("100%");
            }else if (percentFirst == 0){
                textFirst.setText("0%");
            }else {
                textFirst.setText(String.format("%.1f", percentFirst)+"%");
            }

            if (percentSecond == 100){
                textSecond.setText("100%");
            }else if (percentSecond == 0){
                textSecond.setText("0%");
            }else {
                textSecond.setText(String.format("%.1f", percentSecond)+"%");
            }

            if (percentThird == 100){
                textThird.setText("100%");
            }else if (percentThird == 0){
                textThird.setText("0%");
            }else {
                textThird.setText(String.format("%.1f", percentThird)+"%");
            }
            if (percentFourth == 100){
                textFourth.setText("100%");
            }else if (percentFourth == 0){
                textFourth.setText("0%");
            }else {
                textFourth.setText(String.format("%.1f", percentFourth)+"%");
            }
            if (percentFifth == 100){
                textFifth.setText("100%");
            }else if (percentFifth == 0){
                textFifth.setText("0%");
            }else {
                textFifth.setText(String.format("%.1f", percentFifth)+"%");
            }
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public PoliticsScoreStatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
