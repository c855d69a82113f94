/*
 * Shows program items in one row layout and starts with no data. Each item goes to
 * ProgramViewHolder.bindData, which does all the binding.
 */
package com.nordetra.fsapplication.mvp.ui.adapter.feed2;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.personal.ProgramItem;
import com.nordetra.fsapplication.mvp.ui.viewholder.personal.ProgramViewHolder;

public class ProgramListAdapter extends BaseQuickAdapter<ProgramItem, ProgramViewHolder> {
    public ProgramListAdapter() {
        super(R.layout.program_item_layout,null);
    }

    @Override
    protected void convert(ProgramViewHolder holder, ProgramItem item) {
        holder.bindData(item);
    }
}
