/*
 * Lists TV and FM program items and has the view holder draw each one as selected or not, by
 * comparing its adapter position with selectedPosition.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.TvFmItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.tvfm.TvFmProgramViewHolder;

public class TvFmProgramAdapter extends BaseQuickAdapter<TvFmItem, TvFmProgramViewHolder> {
    /**
     * -1 matches no row, so nothing starts selected.
     */
    private int selectedPosition = -1;

    public TvFmProgramAdapter() {
        super(R.layout.item_tvfm_program, null);
    }

    @Override
    protected void convert(TvFmProgramViewHolder helper, TvFmItem item) {
        helper.bindData(item, helper.getAdapterPosition() == selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Redraws every row so both the old and the new selection update.
        notifyDataSetChanged();
    }
}
