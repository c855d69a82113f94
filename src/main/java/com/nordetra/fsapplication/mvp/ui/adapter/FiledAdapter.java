/*
 * Lists Filed names and colors the one at the selected layout position #FF4C67, with all other
 * rows in #222222.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.mine.Filed;

public class FiledAdapter extends BaseQuickAdapter<Filed, BaseViewHolder> {

    /**
     * -1 matches no layout position, so nothing is highlighted until setSelectedPosition is
     * called.
     */
    private int selectedPosition = -1;

    public FiledAdapter() {
        super(R.layout.item_filed);
    }

    @Override
    protected void convert(BaseViewHolder helper, Filed item) {
        TextView name = helper.getView(R.id.nameTv);
        if (selectedPosition == helper.getLayoutPosition()){
            name.setTextColor(Color.parseColor("#FF4C67"));
        }else{
            name.setTextColor(Color.parseColor("#222222"));
        }
        name.setText(item.name);
    }

    /**
     * The value is compared with layout positions, so any header rows count toward it.
     * notifyDataSetChanged redraws every row, so both the old and the new selection repaint.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }
}
