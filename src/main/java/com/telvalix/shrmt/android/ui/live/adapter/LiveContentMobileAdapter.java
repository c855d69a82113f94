/*
 * Binds a single-column list of mobile live items to one fixed layout, then sets each card's
 * margins after the base binding: 14dp on both sides and 15dp on top for every row, with a 15dp
 * bottom only on the last item.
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

public class LiveContentMobileAdapter extends BaseRecyclerViewAdapter {

    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(BR.viewModel, R.layout.item_live_item_mobile);

    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        CardView cvRoot = binding.getRoot().findViewById(R.id.cv_root);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) cvRoot.getLayoutParams();
        autoMargin(params, position);
    }

    private void autoMargin(RecyclerView.LayoutParams params, int position) {
        // Which item is last is judged from getItemCount when the row is bound. A row bound as
        // last keeps its bottom margin until it is bound again after more items arrive.
        if (position == getItemCount() - 1) {
            params.setMargins(DeviceUtils.dp2px(14), DeviceUtils.dp2px(15), DeviceUtils.dp2px(14), DeviceUtils.dp2px(15));
        } else {
            params.setMargins(DeviceUtils.dp2px(14), DeviceUtils.dp2px(15), DeviceUtils.dp2px(14), 0);
        }
    }

}
