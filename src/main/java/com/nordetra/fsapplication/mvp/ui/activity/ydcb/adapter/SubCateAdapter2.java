/*
 * Binds sub-category rows that each show a name and an icon, where the icon is in the selected
 * state only for rows whose item id equals selectedId; setSelectedId stores a new id and redraws
 * every row so the mark follows it.
 */
package com.nordetra.fsapplication.mvp.ui.activity.ydcb.adapter;

import android.widget.ImageView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ydcb.SubCateItem;

public class SubCateAdapter2 extends BaseQuickAdapter<SubCateItem, BaseViewHolder> {

    /**
     * Defaults to 0, so before setSelectedId is called an item whose id is 0 already shows as
     * selected.
     */
    private int selectedId;
    public SubCateAdapter2() {
        super(R.layout.layout_pop_cate_subcate_2_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, SubCateItem item) {
        helper.setText(R.id.tv_cate_name, item.name);

        ImageView imageView = helper.getView(R.id.iv_cate_icon);
        if (selectedId == item.id) {
            imageView.setSelected(true);
        } else {
            imageView.setSelected(false);
        }
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
        notifyDataSetChanged();
    }
}
