/*
 * Maps twelve subscribe-feed type strings to their row layouts, for items whose type the base
 * adapter does not resolve. There are three recyclerview variants, three numbered content
 * variants, a hint row, and five variants named like the shared types (xiao_tu, da_tu, wu_tu,
 * duotu, video). Each of them gets its own layout, and all bind the item to the viewModel
 * variable.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

public class HomeSubscribeAdapter extends BaseHomeAdapter {
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        // This line is reached only with a non-empty type that none of the base class's nine
        // shared types matched.
        String layout = (String) item.getItemType();
        // Matching is exact and case-sensitive. The recyclerview values contain upper-case
        // SUBSCRIBE and must be sent as written, so "recyclerview_subscribe_1" would match
        // nothing.
        switch (layout) {
            case LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_1:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_subscribe_1);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_2:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_subscribe_2);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_3:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_subscribe_3);
                break;
            // The numbered content variants map by number. For example, "content_subscribe_2"
            // selects item_home_style_content_subscribe_2.
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_1:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_1);
                break;
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_2:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_2);
                break;
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_3:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_3);
                break;
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_HINT:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_hint);
                break;
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_XIAO_TU:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_xiao_tu);
                break;
            // The type string is "content_subscribe_da_tu" while the layout is named
            // subscribe_datu; the two spellings are independent of each other.
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_DA_TU:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_datu);
                break;
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_WU_TU:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_wu_tu);
                break;
            // The type string is "content_subscribe_duotu", without the underscore that the other
            // image variants use.
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_DUOTU:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_duotu);
                break;
            // These subscribe variants are separate strings from the base class's content_common_*
            // types, so they reach this switch and do not use the shared layouts.
            case LAYOUT_STYLE_CONTENT_SUBSCRIBE_VIDEO:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_subscribe_video);
                break;
        }
    }

    /**
     * The upper-case SUBSCRIBE is part of these values, which keeps them distinct from the
     * lower-case content_subscribe values below.
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_1 = "recyclerview_SUBSCRIBE_1";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_2 = "recyclerview_SUBSCRIBE_2";
    public static final String LAYOUT_STYLE_RECYCLERVIEW_SUBSCRIBE_3 = "recyclerview_SUBSCRIBE_3";

    /**
     * Numbered content types; the number at the end of the value matches the number in the layout
     * it selects.
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_1 = "content_subscribe_1";
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_2 = "content_subscribe_2";
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_3 = "content_subscribe_3";

    /**
     * 提示
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_HINT = "content_subscribe_hint";
    /**
     * 小图
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_XIAO_TU = "content_subscribe_xiao_tu";
    /**
     * 大图
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_DA_TU = "content_subscribe_da_tu";
    /**
     * 无图
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_WU_TU = "content_subscribe_wu_tu";
    /**
     * 多图
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_DUOTU = "content_subscribe_duotu";
    /**
     * 视频
     */
    public static final String LAYOUT_STYLE_CONTENT_SUBSCRIBE_VIDEO = "content_subscribe_video";
}
