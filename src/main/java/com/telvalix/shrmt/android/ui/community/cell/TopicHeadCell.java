/*
 * Builds the topic header as a nested two-column grid of hotspots. The first hotspot appears
 * twice, as a full-width picture card and as a text cell, and every hotspot gets a text cell. Taps
 * in any child cell go to the one OnCellClickListener given here.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ColorUtils;
import com.telvalix.common.widget.DividerItemDecoration;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.net.entity.HotspotEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class TopicHeadCell extends BaseCell<TopicHeadCell> {
    private List<HotspotEntity> list = new ArrayList<>();
    private OnCellClickListener mOnCellClickListener;

    public interface OnCellClickListener {
        void onTopicDetailsClick(HotspotEntity hotspotEntity);
    }

    /**
     * The list is read at every bind. The children call the listener without a null check, so it
     * must not be null.
     */
    public TopicHeadCell(List<HotspotEntity> list, OnCellClickListener mOnCellClickListener) {
        super(R.layout.item_topic_head);
        this.list = list;
        this.mOnCellClickListener = mOnCellClickListener;
    }

    @Override
    public void bind(ItemViewHolder holder, final int position) {
        List<BaseCell> cellLinkedList = new LinkedList<>();
        RecyclerView recyclerView = (RecyclerView) holder.findViewById(R.id.rv_list);
        GridLayoutManager manager = new GridLayoutManager(holder.itemView.getContext(), 2);
        // bind runs again when the row is reused, so the divider is added only once; each extra
        // add would draw another divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(
                    holder.itemView.getContext(),
                    2,
                    1, ColorUtils.getColor(R.color.color_eeeeee)));
        }
        final BaseCellAdapter mAdapter = new BaseCellAdapter();
        mAdapter.setHasStableIds(true);
        // For hotspots A, B and C the cells are Pic(A), Txt(A), Txt(B), Txt(C). The picture fills
        // the first row, Txt(A) and Txt(B) share the second, and Txt(C) sits alone on the third.
        // An empty list builds no cells.
        for (int i = 0; i < list.size(); i++) {
            HotspotEntity hotspotEntity = list.get(i);
            if (i == 0) {
                // At i == 0 the list is still empty, so inserting at index 0 puts the picture card
                // first.
                cellLinkedList.add(0, new TopicHeadPicCell(hotspotEntity, mOnCellClickListener));
            }
            cellLinkedList.add(new TopicHeadTxtCell(hotspotEntity, mOnCellClickListener));
        }
        mAdapter.setItems(cellLinkedList);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The picture card takes both columns; text cells take one each.
                return (mAdapter.getItem(position) instanceof TopicHeadPicCell) ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(mAdapter);
    }
}
