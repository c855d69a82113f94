/*
 * Binds each AskItem to an item_ask_item row: title, text and creation time go straight to their
 * text views, and the status view shows a label only for two status values.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.AskItem;

public class AskItemAdapter extends BaseQuickAdapter<AskItem, BaseViewHolder> {


    public AskItemAdapter() {
        super(R.layout.item_ask_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AskItem item) {
        helper.setText(R.id.titleTv,item.title);
        helper.setText(R.id.contentTv,item.text);
        TextView tv = helper.getView(R.id.statusTv);
        // Status 0 shows "审核中" and status 2 shows "已驳回", both in the same blue; any other status
        // hides the view with GONE. Each branch sets visibility explicitly because rows are
        // reused.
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
        helper.setText(R.id.timeTv,item.create_time);
    }
}
