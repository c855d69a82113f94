/*
 * A row that only inflates item_empty; bind sets nothing, so the layout appears exactly as
 * defined.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class EmptyCell extends BaseCell<EmptyCell>{
    public EmptyCell() {
        super(R.layout.item_empty);
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {

    }
}
