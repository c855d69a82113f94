/*
 * Shows one prize from a PrizeItem: its source title, the prize itself and its claim deadline,
 * with fixed prefixes before title and end_time.
 */
package com.nordetra.fsapplication.mvp.ui.viewholder.personal;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.mine.PrizeItem;

public class MyPrizeViewHolder  extends BaseViewHolder {
    public MyPrizeViewHolder(View view) {
        super(view);
        // The annotated fields are declared below the constructor, but ButterKnife.bind assigns
        // them here, so bindData can use them.
        ButterKnife.bind(this, view);
    }

    @BindView(R.id.prize_title)
    TextView mPrizeTitle;
    @BindView(R.id.prize_time)
    TextView mPrizeTime;
    @BindView(R.id.prize_name)
    TextView mPrizeName;

    public void bindData(PrizeItem item) {
        mPrizeTitle.setText("来自于：" + item.title);
        mPrizeName.setText(item.prize);
        mPrizeTime.setText("领取截止时间：" + item.end_time);
    }

}
