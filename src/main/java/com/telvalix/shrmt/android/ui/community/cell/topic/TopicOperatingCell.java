/*
 * Holds one community entity for the topic operating row, with the layout fixed to
 * item_cell_topic_operating. The entity sits in an observable field that layout expressions can
 * read. Binding only casts the holder's binding to the generated operating binding type.
 */
package com.telvalix.shrmt.android.ui.community.cell.topic;

import androidx.databinding.ObservableField;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingBaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingItemViewHolder;
import com.telvalix.shrmt.databinding.ItemCellTopicOperatingBinding;

/**
 * 话题 -列表单元格-cell-操作
 */
public class TopicOperatingCell extends BindingBaseCell<TopicOperatingCell> {
    /**
     * Because the field is observable, a later set() notifies any data-binding expression that
     * watches it.
     */
    public ObservableField<CommunityEntity> entityObservableField = new ObservableField<>();

    public TopicOperatingCell(CommunityEntity entity) {
        super(R.layout.item_cell_topic_operating);
        this.entityObservableField.set(entity);
    }

    @Override
    public void bind(BindingItemViewHolder holder, int layoutPosition) {
        ItemCellTopicOperatingBinding mBinding = (ItemCellTopicOperatingBinding) holder.mBinding;
    }
}
