/*
 * Fills a header row with a horizontal strip: each bind builds a fresh BaseCellAdapter holding
 * four ListHeadPicCell items and installs it on the row's RecyclerView. This replaces any adapter
 * set by an earlier bind.
 */
package com.telvalix.shrmt.android.ui.community.cell;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.adapter.cell.ItemViewHolder;

import java.util.LinkedList;
import java.util.List;

public class ListHeadCell extends BaseCell<ListHeadCell>{
    public ListHeadCell() {
        super(R.layout.item_list_head);
    }

    @Override
    public void bind(ItemViewHolder holder, int position) {
        List<BaseCell> baseCells = new LinkedList<>();
        RecyclerView rcTopicList = holder.findViewById(R.id.rv_list);
        rcTopicList.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(),LinearLayoutManager.HORIZONTAL,false));
        BaseCellAdapter baseCellAdapter = new BaseCellAdapter();
        // Stable ids must be enabled before setAdapter, since a RecyclerView.Adapter refuses this
        // change once observers are registered.
        baseCellAdapter.setHasStableIds(true);

        baseCells.add(new ListHeadPicCell());
        baseCells.add(new ListHeadPicCell());
        baseCells.add(new ListHeadPicCell());
        baseCells.add(new ListHeadPicCell());

        baseCellAdapter.setItems(baseCells);
        rcTopicList.setAdapter(baseCellAdapter);
    }
}
