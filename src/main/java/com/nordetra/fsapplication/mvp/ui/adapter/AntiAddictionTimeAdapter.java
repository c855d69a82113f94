/*
 * Shows a list of time options, each with a title and a check icon, where at most one row is
 * marked selected. The selection is stored by adapter position; a value of -1 matches no row.
 * Setting a new selection redraws every row so the old and new rows both swap their icon.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.AntiAddictionTime;

public class AntiAddictionTimeAdapter extends BaseQuickAdapter<AntiAddictionTime, BaseViewHolder> {
    /**
     * Position of the checked row; -1 is the starting value and matches no row, since adapter
     * positions start at 0.
     */
    private int selectedPosition = -1;
    public AntiAddictionTimeAdapter() {
        super(R.layout.item_anti_addiction_time, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, AntiAddictionTime item) {
        // Compared with selectedPosition below to choose the checked or unchecked icon.
        int pos = holder.getAdapterPosition();
        TextView textView = holder.getView(R.id.tv_time_title);
        textView.setText(item.title);
        ImageView checkBox = holder.getView(R.id.iv_checked);
        if (selectedPosition == pos) {
            checkBox.setImageResource(R.mipmap.icon_remind_ok);
        } else {
            checkBox.setImageResource(R.mipmap.icon_remind_no);
        }
        // Registers the check icon for child-click handling, so selection changes come through the
        // holder's click callback rather than a listener set here.
        holder.addOnClickListener(R.id.iv_checked);
    }

    public void setSelectedPosition(int positon) {
        this.selectedPosition = positon;
        // Refreshes the whole list, because the previously checked row also has to be rebound to
        // show the unchecked icon.
        notifyDataSetChanged();
    }

}
