/*
 * Adds four news-feed row types on top of the shared home layouts and chooses each layout by the
 * item's type string.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeNewsAdapter extends BaseHomeAdapter {
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        // This line is reached only for a non-empty type that none of the base class's shared
        // types matched.
        String layout = (String) item.getItemType();
        // Only the four constants below match here; any other value leaves itemBinding unchanged.
        switch (layout) {
            // LAYOUT_STYLE_RECYCLERVIEW_NEW_SHORTCUT holds "recyclerview_new_banner", so an item
            // must carry that exact string to get the news shortcut recyclerview layout.
            case LAYOUT_STYLE_RECYCLERVIEW_NEW_SHORTCUT:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_news_shortcut);
                break;
            case LAYOUT_STYLE_CONTENT_NEWS_BANNER:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_news_banner);
                break;
            case LAYOUT_STYLE_CONTENT_NEWS_SHORTCUT:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_news_shortcut);
                break;
            case LAYOUT_STYLE_CONTENT_NEWS_XIAOTU:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_news_xiaotu);
                break;
        }
    }

    public static final String LAYOUT_STYLE_CONTENT_NEWS_XIAOTU = "content_news_xiaotu";
    /**
     * Must stay different from "content_new_banner" on the next line, because equal strings would
     * be rejected as duplicate case labels.
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_NEW_SHORTCUT = "recyclerview_new_banner";
    public static final String LAYOUT_STYLE_CONTENT_NEWS_BANNER = "content_new_banner";
    public static final String LAYOUT_STYLE_CONTENT_NEWS_SHORTCUT = "content_news_shortcut";
}
