/*
 * A topic list cell whose layout id is supplied by the caller; its bind step applies no data to
 * the holder.
 */
package com.telvalix.shrmt.android.ui.community.cell.topic;

import com.telvalix.shrmt.android.ui.adapter.cell.BindingBaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingItemViewHolder;

/**
 * 话题 -列表单元格-cell
 */
public class TopicCell extends BindingBaseCell<TopicCell> {

    public TopicCell(int itemLayoutId) {
        super(itemLayoutId);
    }

    @Override
    public void bind(BindingItemViewHolder holder, int layoutPosition) {

    }
}
