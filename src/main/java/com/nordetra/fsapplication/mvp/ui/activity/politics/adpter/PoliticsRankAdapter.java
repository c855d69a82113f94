/*
 * Binds one ranked department per row. Each row gets its own icon for the first three positions
 * and a shared icon after that, plus the rank number, wait count, average score and rating count,
 * and five rating bars from five stars down to one. Each bar has a count label and a percentage,
 * drawn in a colour chosen by its star level, or in grey when the percentage is zero. Bars never
 * show less than minProgress, a percentage equal to 13dp of the bar's width, measured from a
 * five-star bar after layout.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import android.content.Context;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politics.PoliticsRank;
import com.nordetra.fsapplication.util.ScreenUtils;

@Deprecated
public class PoliticsRankAdapter extends BaseQuickAdapter<PoliticsRank, BaseViewHolder> {

    /**
     * Stays zero until measured. For a 390-pixel bar where 13dp is 39 pixels, it becomes 39 * 100
     * / 390 = 10, using integer division.
     */
    private int minProgress;

    public PoliticsRankAdapter(Context context) {
        super(R.layout.list_item_politics_rank);
    }

    /**
     * Index 1 to 5 picks the drawable for that star level. Any other index leaves the bar's
     * current drawable in place.
     */
    private void setBarDrawable(ProgressBar bar, int index) {
        switch (index) {
            case 1:
                bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_danger));
                break;
            case 2:
                bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_warning));
                break;
            case 3:
                bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_info));
                break;
            case 4:
                bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_success));
                break;
            case 5:
                bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progess_primary));
                break;
        }
    }

    /**
     * With minProgress 10, a per of 0 shows 10 in grey, a per of 4 shows 10 in the level colour,
     * and a per of 35 shows 35.
     */
    private void bindRankBar(TextView tvNums, ProgressBar bar, int nums, int per, int index) {
        tvNums.setText(nums + "人");
        if (per == 0) {
            bar.setProgress(minProgress);
            bar.setProgressDrawable(mContext.getResources().getDrawable(R.drawable.progress_gray));
        } else if (per < minProgress) {
            bar.setProgress(minProgress);
            setBarDrawable(bar, index);
        } else {
            bar.setProgress(per);
            setBarDrawable(bar, index);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsRank item) {
        final ImageView img = helper.getView(R.id.iv_rank);
        // Uses the layout position, so the rank shown comes from where the row sits in the list,
        // not from the item itself.
        if (helper.getLayoutPosition() == 0) {
            img.setImageResource(R.mipmap.icon_no1);
        } else if (helper.getLayoutPosition() == 1) {
            img.setImageResource(R.mipmap.icon_no2);
        } else if (helper.getLayoutPosition() == 2) {
            img.setImageResource(R.mipmap.icon_no3);
        } else {
            img.setImageResource(R.mipmap.icon_no4);
        }

        helper.setText(R.id.tv_rank, (helper.getLayoutPosition() + 1) + "");
        helper.setText(R.id.tv_depart, item.depart.name);

        helper.setText(R.id.tv_wait, item.wait + "");
        helper.setText(R.id.tv_points, item.avg);
        helper.setText(R.id.tv_num, item.num + "人评分");

        final ProgressBar bar5 = helper.getView(R.id.bar5);
        final ProgressBar bar4 = helper.getView(R.id.bar4);
        final ProgressBar bar3 = helper.getView(R.id.bar3);
        final ProgressBar bar2 = helper.getView(R.id.bar2);
        final ProgressBar bar1 = helper.getView(R.id.bar1);

        final TextView tvNum5 = helper.getView(R.id.tv_num5);
        final TextView tvNum4 = helper.getView(R.id.tv_num4);
        final TextView tvNum3 = helper.getView(R.id.tv_num3);
        final TextView tvNum2 = helper.getView(R.id.tv_num2);
        final TextView tvNum1 = helper.getView(R.id.tv_num1);


        // Until the width is known, the bars are bound on the first layout pass of this row's
        // five-star bar. The listener keeps the item it was created with, and each row bound while
        // minProgress is still zero adds its own listener.
        if (minProgress == 0) {
            ViewTreeObserver vto = bar5.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //获取到宽度后，需要立即去掉监听，否则会一直回调
                    minProgress = ScreenUtils.dpToPx(13) * 100 / bar5.getWidth();
                    bar5.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                    bindRankBar(tvNum5, bar5, item.five, item.five_per, 5);
                    bindRankBar(tvNum4, bar4, item.four, item.four_per, 4);
                    bindRankBar(tvNum3, bar3, item.three, item.three_per, 3);
                    bindRankBar(tvNum2, bar2, item.two, item.two_per, 2);
                    bindRankBar(tvNum1, bar1, item.one, item.one_per, 1);

                }
            });
        } else {
            bindRankBar(tvNum5, bar5, item.five, item.five_per, 5);
            bindRankBar(tvNum4, bar4, item.four, item.four_per, 4);
            bindRankBar(tvNum3, bar3, item.three, item.three_per, 3);
            bindRankBar(tvNum2, bar2, item.two, item.two_per, 2);
            bindRankBar(tvNum1, bar1, item.one, item.one_per, 1);
        }


    }
}
