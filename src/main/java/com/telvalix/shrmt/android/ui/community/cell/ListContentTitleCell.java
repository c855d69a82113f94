/*
 * A fixed heading row: it only inflates item_list_content_title, and bind sets nothing because the
 * layout takes no data.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ListContentTitleCell extends BaseCell<ListContentTitleCell>{

    public ListContentTitleCell() {
        super(R.layout.item_list_content_title);
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {

    }
}
