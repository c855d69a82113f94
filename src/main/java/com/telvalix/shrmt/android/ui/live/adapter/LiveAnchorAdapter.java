/*
 * Binds live-list items whose layout comes from each item's own type, then rewrites each card's
 * margins so the items read as two columns. The base class binds the view model first, and then
 * the root card's layout params are set from the item's position and from getItemCount at bind
 * time.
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
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class LiveAnchorAdapter extends BaseRecyclerViewAdapter {

    /**
     * 电视直播
     */
    public static final int LAYOUT_TV = R.layout.item_live_anchor_item_tv;
    /**
     * 网络直播
     */
    public static final int LAYOUT_NET = R.layout.item_live_anchor_item_net;

    /**
     * Each row's layout is the item's getItemType value, so items must carry a layout id such as
     * LAYOUT_TV or LAYOUT_NET, and the cast needs that value to be an Integer.
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel model) {
            itemBinding.set(BR.viewModel, (Integer) model.getItemType());
        }
    });

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        // Every item layout needs a cv_root view whose params are RecyclerView.LayoutParams, since
        // the lookup and the cast both depend on it.
        CardView cvRoot = binding.getRoot().findViewById(R.id.cv_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();
        autoMargin(params, position);
    }

    private void autoMargin(RecyclerView.LayoutParams params, int position) {
        // Even positions form the left column (14dp outside, 7dp inside) and odd positions the
        // right, so the gap between columns is 14dp. Only lists of more than two items add a 15dp
        // bottom margin, and only on the last row. With 6 items, positions 4 and 5 get it; with 5
        // items, only position 4 gets it, and it keeps left-column margins.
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
