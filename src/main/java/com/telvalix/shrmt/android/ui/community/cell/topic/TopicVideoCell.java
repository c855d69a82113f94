/*
 * Holds one community entity for the topic video row, using the item_cell_topic_video layout.
 * Binding casts to the generated video binding and asks the holder to set its view click
 * listeners.
 */
package com.telvalix.shrmt.android.ui.community.cell.topic;

import androidx.databinding.ObservableField;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingBaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingItemViewHolder;
import com.telvalix.shrmt.databinding.ItemCellTopicVideoBinding;

/**
 * 话题 -列表单元格-cell-视频
 */
public class TopicVideoCell extends BindingBaseCell<TopicVideoCell> {
    public ObservableField<CommunityEntity> entityObservableField = new ObservableField<>();

    public TopicVideoCell(CommunityEntity entity) {
        super(R.layout.item_cell_topic_video);
        this.entityObservableField.set(entity);
    }

    @Override
    public void bind(BindingItemViewHolder holder, int layoutPosition) {
        ItemCellTopicVideoBinding mBinding = (ItemCellTopicVideoBinding) holder.mBinding;
        // This call sits inside bind, so it repeats each time the cell is bound to a holder.
        holder.setViewsClickListener();
    }
}
