/*
 * Shows a list of text options with one selectable check mark and a header view only above the
 * first row. The selected index lives in the adapter, and setting it rebinds every row so the mark
 * moves.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;

public class SingleChoiceAdapter extends BaseQuickAdapter<String,BaseViewHolder> {
    /**
     * -1 means nothing is selected, so no row matches it.
     */
    private int selectedPosition = -1;

    public SingleChoiceAdapter() {
        super(R.layout.item_single_chose_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        View first = helper.getView(R.id.layout_first);

        // Only the row at layout position 0 shows the layout_first header.
        if (helper.getLayoutPosition() == 0){
            first.setVisibility(View.VISIBLE);
        }else{
            first.setVisibility(View.GONE);
        }

        helper.setText(R.id.text_content,item);

        // Rows are matched by layout position, so the index must follow on-screen order.
        if (helper.getLayoutPosition() == selectedPosition){
            helper.setImageResource(R.id.box,R.mipmap.select);
        }else {
            helper.setImageResource(R.id.box,R.mipmap.ig_ploy_unchose);
        }


    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // Rebinds every row, which clears the old mark and draws the new one.
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }


}
