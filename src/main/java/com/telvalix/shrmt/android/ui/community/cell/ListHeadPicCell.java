/*
 * One tile of the strip built by ListHeadCell; it inflates item_list_head_item and binds no data,
 * so each tile shows the layout as is.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ListHeadPicCell extends BaseCell<ListHeadPicCell>{
    public ListHeadPicCell() {
        super(R.layout.item_list_head_item);
    }

    @Override
    public void bind(ItemViewHolder holder, int position) { }
}
