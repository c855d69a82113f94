/*
 * Chooses the row layout for each item of a multi-type list. The type string that a view model set
 * on the item picks one of three layouts, and each layout is bound to the item through the
 * viewModel variable.
 */
package com.telvalix.shrmt.android.ui.hd.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public class HdAdapter extends BaseRecyclerViewAdapter {


    /**
     * These type strings are what view models pass to multiItemType, and each one maps to exactly
     * one layout in the switch below.
     */
    public static final String LAYOUT_STYLE_CONTENT_1 = "hd_content_1";
    public static final String LAYOUT_STYLE_CONTENT_2 = "hd_content_2";
    public static final String LAYOUT_STYLE_CONTENT_3 = "hd_content_3";

    /**
     *  item 布局 的 R.layout.xxx 设置
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // The item type must be a String. A non-String type throws ClassCastException, a null
            // type makes the switch throw NullPointerException, and a string matching none of the
            // three constants sets no layout here.
            switch ((String) item.getItemType()){
                case LAYOUT_STYLE_CONTENT_1:
                    itemBinding.set(BR.viewModel, R.layout.item_hd_style_content_1);
                    break;
                case LAYOUT_STYLE_CONTENT_2:
                    itemBinding.set(BR.viewModel, R.layout.item_hd_style_content_2);
                    break;
                case LAYOUT_STYLE_CONTENT_3:
                    itemBinding.set(BR.viewModel, R.layout.item_hd_style_content_3);
                    break;
            }
        }
    });
}
