/*
 * Binds ProgramItem entries to item_tvlive_program rows, with each holder filling its own views
 * through bindData.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.tvlive.ProgramItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.tvfm.TvProgramViewHolder;

public class TvProgramAdapter extends BaseQuickAdapter<ProgramItem, TvProgramViewHolder> {

    public TvProgramAdapter() {
        super(R.layout.item_tvlive_program, null);
    }

    @Override
    protected void convert(TvProgramViewHolder holder, ProgramItem bean) {
        holder.bindData(bean);
    }


}
