/*
 * Maps featured-feed type strings to their row layouts, for types the base adapter does not
 * resolve itself. Each of the twenty string constants below is a case label. An item's
 * getItemType() must therefore return one of these exact, case-sensitive values to get a featured
 * layout. The base class handles null and empty types and its own nine shared types before this
 * method runs.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.ItemBinding;

/**
 * Holds no state; every layout choice is made for each item inside onItemBind.
 */
public class HomeFeaturedAdapter extends BaseHomeAdapter {
    /**
     * Called by BaseHomeAdapter's item callback with the same itemBinding, position and item. The
     * position does not affect which layout is chosen.
     */
    @Override
    public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
        // Code that reaches this line has a non-empty type, because the base callback handles null
        // and empty types before it delegates.
        String layout = (String) item.getItemType();
        // A switch on a String needs its case labels to be compile-time constants, so these fields
        // must stay static final. A value that matches no case leaves itemBinding unchanged.
        switch (layout) {
            // content_1 through content_9 each select the featured content layout with the same
            // number. For example, "content_4" selects item_home_style_content_featured_4.
            case LAYOUT_STYLE_CONTENT_1:
                // Every branch passes BR.viewModel as the variable id, so the item goes into the
                // viewModel variable of whichever layout is chosen.
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_1);
                break;
            case LAYOUT_STYLE_CONTENT_2:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_2);
                break;
            case LAYOUT_STYLE_CONTENT_3:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_3);
                break;
            case LAYOUT_STYLE_CONTENT_4:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_4);
                break;
            case LAYOUT_STYLE_CONTENT_5:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_5);
                break;
            case LAYOUT_STYLE_CONTENT_6:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_6);
                break;
            case LAYOUT_STYLE_CONTENT_7:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_7);
                break;
            case LAYOUT_STYLE_CONTENT_8:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_8);
                break;
            case LAYOUT_STYLE_CONTENT_9:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_9);
                break;
            // "content_shortcut" and "recyclerview_shortcut" are different strings and select
            // different shortcut layouts.
            case LAYOUT_STYLE_CONTENT_SHORTCUT:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_shortcut);
                break;
            // "content_view_flipper" has its own layout and no numbered variants.
            case LAYOUT_STYLE_CONTENT_VIEW_FLIPPER:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_view_flipper);
                break;
            // recyclerview_1 to recyclerview_5 select item_home_style_recyclerview_featured_1 to
            // _5 by matching number.
            case LAYOUT_STYLE_RECYCLERVIEW_1:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_1);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_2:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_2);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_3:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_3);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_4:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_4);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_5:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_5);
                break;
            // The common_1 and common_2 variants use their own recyclerview_featured_common
            // layouts, which are separate from the numbered recyclerview layouts above.
            case LAYOUT_STYLE_RECYCLERVIEW_COMMON_1:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_common_1);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_COMMON_2:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_common_2);
                break;
            case LAYOUT_STYLE_RECYCLERVIEW_SHORTCUT:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_recyclerview_featured_shortcut);
                break;
            // The plain "banner" type selects a content-prefixed layout. It is a different string
            // from the base class's "content_common_banner", which is resolved there and never
            // reaches this switch.
            case LAYOUT_STYLE_BANNER:
                itemBinding.set(BR.viewModel, R.layout.item_home_style_content_featured_banner);
                break;
        }
    }


    // 推荐布局

    /**
     * 轮播图 - 只有图片
     */
    public static final String LAYOUT_STYLE_BANNER = "banner";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_1 = "recyclerview_1";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_2 = "recyclerview_2";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_3 = "recyclerview_3";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_4 = "recyclerview_4";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_5 = "recyclerview_5";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_COMMON_1 = "recyclerview_common_1";
    /**
     * 横向布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_COMMON_2 = "recyclerview_common_2";
    /**
     * 快捷入口布局
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_SHORTCUT = "recyclerview_shortcut";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_1 = "content_1";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_2 = "content_2";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_3 = "content_3";
    /**
     * 正常 - 左右上下结构（右下角无图片时）
     */
    public static final String LAYOUT_STYLE_CONTENT_4 = "content_4";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_5 = "content_5";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_6 = "content_6";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_7 = "content_7";
    /**
     * 正常 - 左右上下结构（右下角无图片时）
     */
    public static final String LAYOUT_STYLE_CONTENT_8 = "content_8";
    /**
     * 正常 - 左右上下结构
     */
    public static final String LAYOUT_STYLE_CONTENT_9 = "content_9";
    /**
     * 快捷入口布局
     */
    public static final String LAYOUT_STYLE_CONTENT_SHORTCUT = "content_shortcut";
    /**
     * ViewFlipper 布局
     */
    public static final String LAYOUT_STYLE_CONTENT_VIEW_FLIPPER = "content_view_flipper";


}
