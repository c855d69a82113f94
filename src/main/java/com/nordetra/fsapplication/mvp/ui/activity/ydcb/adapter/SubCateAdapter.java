/*
 * Shows subcategory names with one highlighted row. The row at selectedPosition gets blue text, a
 * white background and the right-hand icon; the others get grey text on the default color. The
 * selection starts at 0.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;

public class SubCateAdapter extends BaseQuickAdapter<SubCateItem, BaseViewHolder> {

    private int selectedPosition;

    public SubCateAdapter() {
        super(R.layout.item_sub_cate);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCateItem item) {
        TextView textView = (TextView)helper.getView(R.id.sub_name);

        // The selection is matched by layout position against the value set in
        // setSelectedPosition.
        if(helper.getLayoutPosition()==selectedPosition){
            helper.setVisible(R.id.icon_right,true);
            textView.setTextColor(0xff2d7ce5);
            textView.setBackgroundResource(R.color.white);
        }else{
            helper.setVisible(R.id.icon_right,false);
            textView.setTextColor(0xff646464);
            textView.setBackgroundResource(R.color.default_);
        }
        textView.setText(item.name);
    }

    /**
     * Rebinds every row, so the previous highlight is cleared as well.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

}
