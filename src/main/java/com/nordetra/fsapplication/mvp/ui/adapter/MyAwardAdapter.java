/*
 * Shows each award with the name of the activity it came from and a red dot when unread. markRead
 * flips one item to read and redraws the list.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.MyAward;

public class MyAwardAdapter extends BaseQuickAdapter<MyAward, BaseViewHolder> {
    public MyAwardAdapter() {
        super(R.layout.item_my_award);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyAward item) {
        helper.setText(R.id.tv_prize, item.prize);
        helper.setText(R.id.tv_from, "来自于：" + item.act_name);
        View redPointView = helper.getView(R.id.v_red_point);
        // Only is_read 0 counts as unread. INVISIBLE keeps the dot's space so the row layout does
        // not shift.
        if (item.is_read == 0) {
            redPointView.setVisibility(View.VISIBLE);
        } else {
            redPointView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * position must be a valid index into the data. The whole list is refreshed, not just the
     * changed row.
     */
    public void markRead(int position) {
        if (mData == null)
            return;
        MyAward item = mData.get(position);
        if (item != null) {
            item.is_read = 1;
        }
        notifyDataSetChanged();
    }
}
