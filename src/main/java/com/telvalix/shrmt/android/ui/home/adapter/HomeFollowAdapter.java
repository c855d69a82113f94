/*
 * Adds two follow-feed row types, each bound to its own layout through the viewModel variable.
 * Types that the base adapter resolves never reach this switch.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeFollowAdapter extends BaseHomeAdapter {
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        // The type is a non-empty String here, and a value matching neither case leaves
        // itemBinding unchanged.
        String layout = (String) item.getItemType();
        switch (layout) {
            case LAYOUT_STYLE_CONTENT_FOLLOW_MINE:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_follow_mine);
                break;
            case LAYOUT_STYLE_CONTENT_FOLLOW_RECOMMEND:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_follow_recommend);
                break;
        }
    }

    /**
     * getItemType() must return these strings exactly, with matching case, for the follow layouts
     * to be used.
     */
    public static final String LAYOUT_STYLE_CONTENT_FOLLOW_MINE = "content_follow_mine";
    public static final String LAYOUT_STYLE_CONTENT_FOLLOW_RECOMMEND = "content_follow_recommend";
}
