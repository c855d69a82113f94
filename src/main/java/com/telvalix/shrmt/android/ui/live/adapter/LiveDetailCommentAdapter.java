/*
 * Binds the rows of a live room's comment and message list, choosing each row's layout from the
 * item's own type. The bind override adds nothing after the base binding.
 */
package com.telvalix.shrmt.android.ui.live.adapter;

import androidx.databinding.ViewDataBinding;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class LiveDetailCommentAdapter extends BaseRecyclerViewAdapter {

    /**
     * 评论
     */
    public static final int LAYOUT_COMMENT = R.layout.item_live_detail_comment_item_comment;
    /**
     * 关注
     */
    public static final int LAYOUT_FOLLOW = R.layout.item_live_detail_comment_item_message;
    /**
     * 进入
     */
    public static final int LAYOUT_IN = R.layout.item_live_detail_comment_item_message;

    /**
     * Item types are layout ids, and LAYOUT_FOLLOW and LAYOUT_IN point to the same layout, so
     * follow and enter rows look the same and cannot be told apart by type here. The cast needs
     * getItemType to return an Integer.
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
    }
}
