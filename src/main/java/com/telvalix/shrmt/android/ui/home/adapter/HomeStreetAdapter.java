/*
 * Adds one street-feed row type with its own layout; the shared types still come from the base
 * adapter.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeStreetAdapter extends BaseHomeAdapter {
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        String layout = (String) item.getItemType();
        switch (layout) {
            case LAYOUT_STYLE_STREET_GZH:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_street_gzh);
                break;
        }
    }

    /**
     * The exact value getItemType() must return for the street layout to be used.
     */
    public static final String LAYOUT_STYLE_STREET_GZH = "street_gzh";
}
