package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;

/**
 * List of asked questions, each row showing a review-state label driven by status.
 */
public class AskItemAdapter extends BaseQuickAdapter<AskItem, BaseViewHolder> {


    public AskItemAdapter() {
        super(2131493704);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskItem item) {
        helper.setText(2131298509,item.title);
        helper.setText(2131296712,item.text);
        TextView tv = helper.getView(2131298361);
        // Only status 0 and 2 show the label. Every other value hides it with GONE, which also
        // clears a label left over on a recycled row.
        if (item.status == 0){
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#2E8CFF"));
            tv.setText("审核中");
        }else if (item.status == 2){
            tv.setVisibility(View.VISIBLE);
            tv.setTextColor(Color.parseColor("#2E8CFF"));
            tv.setText("已驳回");
        }else {
            tv.setVisibility(View.GONE);
        }
        helper.setText(2131298480,item.create_time);
    }
}
