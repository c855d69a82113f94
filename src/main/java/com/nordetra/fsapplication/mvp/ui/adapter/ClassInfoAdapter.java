/*
 * Binds a list of ClassInfoEntity items to the item_classinfo layout, showing each item's title in
 * its name text view.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.ClassInfoEntity;

import java.util.List;

public class ClassInfoAdapter extends BaseQuickAdapter<ClassInfoEntity, BaseViewHolder> {

    public ClassInfoAdapter(List<ClassInfoEntity> data) {
        super(R.layout.item_classinfo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClassInfoEntity item) {
        helper.setText(R.id.tv_name,item.getTitle());

    }
}
