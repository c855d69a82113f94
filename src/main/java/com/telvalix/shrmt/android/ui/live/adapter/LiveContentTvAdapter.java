/*
 * Binds TV live items to one fixed layout and spaces them as a two-column grid. After the base
 * binding, each card's margins are set from its position and from the item count at bind time.
 */
package com.telvalix.shrmt.android.ui.live.adapter;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.common.utils.DeviceUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class LiveContentTvAdapter extends BaseRecyclerViewAdapter {


    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_live_item_tv);

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // The item layout must contain a cv_root view whose params cast to
        // RecyclerView.LayoutParams.
        CardView cvRoot = binding.getRoot().findViewById(R.id.cv_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();
        autoMargin(params, position);
    }

    private void autoMargin(RecyclerView.LayoutParams params, int position) {
        // Left-column (even) cards get 14dp on the left and 7dp on the right, and right-column
        // (odd) cards the reverse; all cards get 15dp on top. When there are more than two items,
        // only the last row gains a 15dp bottom. With 4 items, positions 2 and 3 get it; with 3
        // items, only position 2 does.
        if (position % 2 == 0) {
            params.setMargins(DeviceUtils.dp2px(14), DeviceUtils.dp2px(15), DeviceUtils.dp2px(7), 0);
        } else {
            params.setMargins(DeviceUtils.dp2px(7), DeviceUtils.dp2px(15), DeviceUtils.dp2px(14), 0);
        }
        if (getItemCount() > 2) {
            if (getItemCount() % 2 == 0) {
                if (position == getItemCount() - 2) {
                    params.setMargins(DeviceUtils.dp2px(14), DeviceUtils.dp2px(15), DeviceUtils.dp2px(7), DeviceUtils.dp2px(15));
                }
                if (position == getItemCount() - 1) {
                    params.setMargins(DeviceUtils.dp2px(7), DeviceUtils.dp2px(15), DeviceUtils.dp2px(14), DeviceUtils.dp2px(15));
                }
            } else {
                if (position == getItemCount() - 1) {
                    params.setMargins(DeviceUtils.dp2px(14), DeviceUtils.dp2px(15), DeviceUtils.dp2px(7), DeviceUtils.dp2px(15));
                }
            }
        }
    }
}
