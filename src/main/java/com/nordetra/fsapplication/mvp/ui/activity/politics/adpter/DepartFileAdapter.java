/*
 * Binds each DepartFile to an item_depart_file row, filling in its title, department name and
 * creation time. Tapping the row opens FileDetailActivity for that file's id.
 */
package com.nordetra.fsapplication.mvp.ui.activity.politics.adpter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.politics.DepartFile;
import com.nordetra.fsapplication.mvp.ui.activity.politics.FileDetailActivity;

public class DepartFileAdapter extends BaseQuickAdapter<DepartFile, BaseViewHolder> {

    public DepartFileAdapter() {
        super(R.layout.item_depart_file);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepartFile item) {
        helper.setText(R.id.title, item.title);
        helper.setText(R.id.department_name, item.depart_name);
        helper.setText(R.id.create_time, item.create_time);
        // The listener captures this item, so a recycled row points at its new file after every
        // bind; the click is reported to the tracker before the detail screen opens.
        helper.itemView.setOnClickListener(v -> {
            com.bytedance.applog.tracker.Tracker.onClick(v);
            FileDetailActivity.start(mContext, item.id);
        });
    }
}
