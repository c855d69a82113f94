/*
 * Shows a hotspot as a card with its background image, name, read count and label; a tap passes
 * the hotspot to the header's listener.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.widget.ImageView;
import android.widget.TextView;

import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class TopicHeadPicCell extends BaseCell<TopicHeadPicCell> {
    private HotspotEntity hotspotEntity;
    private TopicHeadCell.OnCellClickListener mOnCellClickListener;

    public TopicHeadPicCell(HotspotEntity hotspotEntity, TopicHeadCell.OnCellClickListener mOnCellClickListener) {
        super(R.layout.item_topic_head_pic);
        this.hotspotEntity = hotspotEntity;
        this.mOnCellClickListener = mOnCellClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        ImageView iv_pic = (ImageView) holder.findViewById(R.id.iv_pic);
        TextView tv_reading_number = (TextView) holder.findViewById(R.id.tv_reading_number);
        TextView tv_topic = (TextView) holder.findViewById(R.id.tv_topic);
        TextView tv_label = (TextView) holder.findViewById(R.id.tv_label);

        GlideUtils.loadImage(hotspotEntity.getBackgroundImg(), iv_pic);
        tv_topic.setText(hotspotEntity.getHotspotName());
        // The read count is followed by a fixed text suffix.
        tv_reading_number.setText(String.valueOf(hotspotEntity.getReadCount()+"次阅读"));
        tv_label.setText(hotspotEntity.getLabelName());
        // The listener is called without a null check, so a null listener makes the tap throw
        // NullPointerException. TopicHeadCell passes the same listener to every child.
        holder.itemView.setOnClickListener(v -> mOnCellClickListener.onTopicDetailsClick(hotspotEntity));
    }
}
