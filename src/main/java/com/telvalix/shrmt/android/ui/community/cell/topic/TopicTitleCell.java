/*
 * Renders a community post as one styled line of text. Binding hands this cell to the generated
 * title binding. It then builds a span in tvContent from the entity stored by the constructor: the
 * hotspot name comes first in the accent color, followed by the post text.
 */
package com.telvalix.shrmt.android.ui.community.cell.topic;

import androidx.databinding.ObservableField;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingBaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BindingItemViewHolder;
import com.telvalix.shrmt.databinding.ItemCellTopicTitleBinding;

/**
 * 话题 -列表单元格-cell-内容
 */
public class TopicTitleCell extends BindingBaseCell<TopicTitleCell> {
    public ObservableField<CommunityEntity> entityObservableField = new ObservableField<>();

    public TopicTitleCell(CommunityEntity entity) {
        super(R.layout.item_cell_topic_title);
        this.entityObservableField.set(entity);
    }

    @Override
    public void bind(BindingItemViewHolder holder, int layoutPosition) {
        ItemCellTopicTitleBinding mBinding = (ItemCellTopicTitleBinding) holder.mBinding;
        mBinding.setCell(this);
        // SpanUtils applies each setter to the segment appended just before it, so only the
        // hotspot name gets color_main_2 and the texts keep the view's default color. The entity
        // must be non-null here, or get() fails on dereference.
        SpanUtils.with(mBinding.tvContent)
                .append(entityObservableField.get().getHotspotName())
                .setForegroundColor(ColorUtils.getColor(R.color.color_main_2))
                .append(entityObservableField.get().getTexts())
                .create();
    }
}
