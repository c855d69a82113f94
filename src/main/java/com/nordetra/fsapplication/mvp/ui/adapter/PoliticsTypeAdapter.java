/*
 * Shows politics types as selectable chips and highlights the one at `selectedPosition`. Calling
 * `setSelectedPosition` moves the highlight and rebinds every row.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politicsnew.PoliticsType;

public class PoliticsTypeAdapter extends BaseQuickAdapter<PoliticsType, BaseViewHolder> {

    /**
     * Index into the data list, not the layout. It starts at 0, so the first type is highlighted
     * until changed.
     */
    private int selectedPosition = 0;

    public PoliticsTypeAdapter() {
        super(R.layout.item_politics_type, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PoliticsType item) {
        TextView typeNameView = helper.getView(R.id.typeNameView);
        typeNameView.setText(item.name);

        // Headers are subtracted so the comparison uses the data index. With one header, layout
        // position 3 maps to data index 2.
        int position = helper.getLayoutPosition() - getHeaderLayoutCount();
        if (position == selectedPosition) {
            typeNameView.setBackgroundResource(R.drawable.shape_item_selected);
            typeNameView.setTextColor(Color.WHITE);
        } else {
            typeNameView.setBackgroundResource(R.drawable.shape_item_selected_bg);
            typeNameView.setTextColor(0xff646464);
        }
    }

    /**
     * Refreshes every row because the old highlighted row's index is not tracked.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }
}
