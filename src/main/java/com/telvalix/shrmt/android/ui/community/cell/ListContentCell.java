/*
 * Renders one hotspot topic row: bind shows the cover image with rounded corners, the topic name,
 * its description and a combined discussion and read count line, then makes the whole row
 * clickable. Taps hand the bound HotSpotGroupDetailEntity to an OnCellClickListener. That listener
 * comes from the two-argument constructor or from setOnCellClickListener.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.common.utils.GlideUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.HotSpotGroupDetailEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

public class ListContentCell extends BaseCell<ListContentCell> {

    private HotSpotGroupDetailEntity hotSpotGroupDetailEntity;
    private ListContentCell.OnCellClickListener mOnCellClickListener;

    public interface OnCellClickListener{
        void onTopicDetailsClick(HotSpotGroupDetailEntity hotSpotGroupDetailEntity);
    }

    /**
     * The listener stays null here, so taps do nothing until setOnCellClickListener supplies one.
     */
    public ListContentCell(HotSpotGroupDetailEntity hotSpotGroupDetailEntity) {
        super(R.layout.item_list_content);
        this.hotSpotGroupDetailEntity = hotSpotGroupDetailEntity;
    }
    public ListContentCell(HotSpotGroupDetailEntity hotSpotGroupDetailEntity,ListContentCell.OnCellClickListener mOnCellClickListener) {
        super(R.layout.item_list_content);
        this.hotSpotGroupDetailEntity = hotSpotGroupDetailEntity;
        this.mOnCellClickListener = mOnCellClickListener;
    }
    @Override
    public void bind(ItemViewHolder holder, int position) {
        ImageView imageView = holder.findViewById(R.id.iv_pic);
        TextView tvTopic = holder.findViewById(R.id.tv_topic);
        TextView tvContent = holder.findViewById(R.id.tv_content);
        TextView tvDiscuss = holder.findViewById(R.id.tv_discuss);
        // The 8dp corner radius is converted to pixels for the current screen density before it
        // reaches the image loader.
        GlideUtils.loadImageInRoundCircle(hotSpotGroupDetailEntity.getHeadImg(),imageView,
                R.drawable.icon_placeholder_xiao_tu_94, SizeUtils.dp2px(8f));
        tvTopic.setText(hotSpotGroupDetailEntity.getHotspotName());
        tvContent.setText(hotSpotGroupDetailEntity.getDescription());
        // The two counts are appended with no separator between them: a discuss count of 12 and a
        // read count of 340 produce 12讨论340阅读.
        SpanUtils.with(tvDiscuss)
                .append(hotSpotGroupDetailEntity.getDiscussCount()+"讨论")
                .append(hotSpotGroupDetailEntity.getReadCount()+"阅读")
                .create();
        // The entity is also stored on the row view, so code holding only the view can get the
        // topic back.
        holder.itemView.setTag(hotSpotGroupDetailEntity);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCellClickListener != null) {
                    mOnCellClickListener.onTopicDetailsClick(hotSpotGroupDetailEntity);
                }
            }
        });
    }


    public void setOnCellClickListener(OnCellClickListener mOnCellClickListener) {
        this.mOnCellClickListener = mOnCellClickListener;
    }
}
