/*
 * Lists department ranking rows. It starts with no data and hands every row to
 * `DepartmentRankViewHolder.bindData`, so all field binding happens in that view holder.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.mvp.modle.politicsnew.RankDepartment;
import com.nordetra.fsapplication.mvp.ui.viewholder.politics.DepartmentRankViewHolder;

public class DepartmentRankAdapter extends BaseQuickAdapter<RankDepartment, DepartmentRankViewHolder> {

    public DepartmentRankAdapter() {
        super(R.layout.item_department_rank, null);
    }

    @Override
    protected void convert(DepartmentRankViewHolder helper, RankDepartment item) {
        helper.bindData(item);
    }
}
