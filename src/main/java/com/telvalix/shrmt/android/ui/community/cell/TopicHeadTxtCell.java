/*
 * Shows a hotspot as a single line with its name in the topic header grid; a tap passes the
 * hotspot to the header's listener.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.widget.TextView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class TopicHeadTxtCell extends BaseCell<TopicHeadTxtCell> {
    private HotspotEntity hotspotEntity;
    private TopicHeadCell.OnCellClickListener mOnCellClickListener;

    public TopicHeadTxtCell(HotspotEntity hotspotEntity, TopicHeadCell.OnCellClickListener mOnCellClickListener) {
        super(R.layout.item_topic_head_text);
        this.hotspotEntity = hotspotEntity;
        this.mOnCellClickListener = mOnCellClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        TextView tv_topic = (TextView) holder.findViewById(R.id.tv_topic);
        TextView tv_new = (TextView) holder.findViewById(R.id.tv_new);

        tv_topic.setText(hotspotEntity.getHotspotName());
        // As in the picture card, the listener must be non-null when the row is tapped; a null one
        // throws NullPointerException.
        holder.itemView.setOnClickListener(v -> mOnCellClickListener.onTopicDetailsClick(hotspotEntity));
    }
}
