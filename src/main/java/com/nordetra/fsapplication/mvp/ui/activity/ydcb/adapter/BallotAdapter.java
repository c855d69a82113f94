/*
 * Binds ballot items into rows that show the title, the creator and the creation time, with a
 * checkbox that reflects one selected ballot. The selection lives in the adapter and is matched by
 * id, so after setSelectedItem rebinds the list, only rows whose id equals the selected item's id
 * are checked.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.widget.CheckBox;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ydcb.BallotItem;

public class BallotAdapter extends BaseQuickAdapter<BallotItem, BaseViewHolder> {


    private BallotItem selectedItem = null;

    public BallotAdapter(int position) {
        super(R.layout.item_ballot);
    }


    @Override
    protected void convert(BaseViewHolder baseViewHolder, BallotItem item) {
        baseViewHolder.setText(R.id.tv_ballot_title, item.title);
        baseViewHolder.setText(R.id.tv_publisher, "创建人：" + item.user_name);
        baseViewHolder.setText(R.id.tv_ballot_time, item.create_time);
        CheckBox cb = baseViewHolder.getView(R.id.cb_ballot);

        // Matching by id rather than by reference keeps an item from a reloaded list shown as
        // selected, and a null selection unchecks every row. Both branches set the state because
        // recycled row views keep the checkbox state of the item they showed before.
        if (selectedItem != null && item.id == selectedItem.id) {
            cb.setChecked(true);
        } else {
            cb.setChecked(false);
        }
    }

    public void setSelectedItem(BallotItem item) {
        selectedItem = item;
        notifyDataSetChanged();
    }


}
