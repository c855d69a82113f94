/*
 * Lists orders as rows of "name： count" and hides the divider under the last row, so the list ends
 * without a trailing line.
 */
package com.nordetra.fsapplication.mvp.ui.adapter;

import android.view.View;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.baseAdapter.BaseQuickAdapter;
import com.nordetra.fsapplication.base.baseAdapter.BaseViewHolder;
import com.nordetra.fsapplication.mvp.modle.personal.Order;

public class OrderAdapter extends BaseQuickAdapter<Order, BaseViewHolder> {

    public OrderAdapter() {
        super(R.layout.product_order_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Order item) {
        helper.setText(R.id.order_name, item.name + "： " + item.count);
        View viewLine = helper.getView(R.id.divideLine_order);
        // With three orders, position 2 equals size minus one and loses its line; the else branch
        // puts the line back on recycled views that were once last.
        if (helper.getLayoutPosition() == this.getData().size() - 1) {
            viewLine.setVisibility(View.GONE);
        } else {
            viewLine.setVisibility(View.VISIBLE);
        }
    }
}
