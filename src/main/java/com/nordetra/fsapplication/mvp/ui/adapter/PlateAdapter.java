/*
 * Draws a list of plate titles. The row at selectedPosition gets a white background, bold text and
 * a visible blue marker, and every other row is grey.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.text.TextPaint;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.group.Plate;

public class PlateAdapter extends BaseQuickAdapter<Plate, BaseViewHolder> {
    /**
     * Starts at 0, so the first row shows as selected.
     */
    protected int selectedPosition = 0;

    public PlateAdapter() {
        super(R.layout.item_plate);

    }

    @Override
    protected void convert(BaseViewHolder helper, Plate item) {
        View contentView = helper.getView(R.id.content);
        View blueColorView = helper.getView(R.id.v_blue_color);
        TextView titleView = helper.getView(R.id.tv_title);
        // Fake bold is set on the title's shared paint, so both branches must set it for recycled
        // rows.
        TextPaint textPaint = titleView.getPaint();
        if (helper.getLayoutPosition() == selectedPosition) {
            contentView.setBackgroundColor(Color.WHITE);
            textPaint.setFakeBoldText(true);

            blueColorView.setVisibility(View.VISIBLE);
        } else {
            contentView.setBackgroundColor(Color.rgb(247, 247, 247));
            textPaint.setFakeBoldText(false);
            blueColorView.setVisibility(View.GONE);
        }
        titleView.setText(item.getTitle());
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Does not refresh the list. The caller must notify the adapter for the new selection to show.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
