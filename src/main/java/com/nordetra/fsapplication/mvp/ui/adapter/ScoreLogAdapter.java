/*
 * Renders each ScoreLog as a row showing its text, time and update value, with the same fixed icon
 * on every row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.reward.ScoreLog;

public class ScoreLogAdapter extends BaseQuickAdapter<ScoreLog, BaseViewHolder> {
    public ScoreLogAdapter() {
        super(R.layout.item_score_log);
    }

    @Override
    protected void convert(BaseViewHolder helper, ScoreLog item) {
        helper.setText(R.id.txtTitle, item.txt);
        helper.setText(R.id.rqtime, item.time);
        // The update value goes into the jfzcLog view through a direct TextView lookup rather than
        // through the helper's setText.
        TextView tv = helper.getView(R.id.jfzcLog);
        helper.setImageResource(R.id.imgLog, R.drawable.ic_accessibility_white_24dp);
        tv.setText(item.update);

    }
}
