/*
 * Chooses a row layout for each item of the mine lists from the string type the item carries, and
 * hides a divider on the first row. View models set that type with multiItemType, using the
 * constants below. onItemBind reads the type back whenever the library asks for an item's layout,
 * and binds the item as the viewModel variable of the matching layout. onBindBinding then runs for
 * every bound row after the base class has set that variable, and switches the optional view_line
 * divider by position.
 */
package com.telvalix.shrmt.android.ui.mine.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

/**
 * The layout choice depends only on each item's type string, so any list whose items carry one of
 * the types below can use this adapter.
 */
public class MineAdapter extends BindingRecyclerViewAdapter<MultiItemViewModel> {
    /**
     * 我的
     */
    public static final String LAYOUT_STYLE_CONTENT_MINE_1 = "content_mine_1";
    /**
     * Each value is matched by exact string equality in onItemBind, so a mistyped value here or in
     * data passed to multiItemType matches no case.
     */
    public static final String LAYOUT_STYLE_CONTENT_MINE_2 = "content_mine_2";
    public static final String LAYOUT_STYLE_CONTENT_MINE_3 = "content_mine_3";
    public static final String LAYOUT_STYLE_CONTENT_MINE_MSG = "content_mine_msg";
    public static final String LAYOUT_STYLE_CONTENT_MINE_COMMENT = "content_mine_comment";//我的评论
    public static final String LAYOUT_STYLE_CONTENT_MINE_XIAOTU = "content_mine_xiaotu";//小图
    public static final String LAYOUT_STYLE_CONTENT_MINE_RELEASE = "content_mine_release";//发布内容
    public static final String LAYOUT_STYLE_CONTENT_MINE_DATU_1 = "content_mine_datu_1";//大图 - 样式1
    public static final String LAYOUT_STYLE_CONTENT_MINE_DATU_2 = "content_mine_datu_2";//大图 - 样式2
    public static final String LAYOUT_STYLE_CONTENT_MINE_DUOTU_1 = "content_mine_duotu_1";//多图 - 样式1
    public static final String LAYOUT_STYLE_CONTENT_MINE_DUOTU_2 = "content_mine_duotu_2";//多图 - 样式2
    public static final String LAYOUT_STYLE_CONTENT_MINE_VIDEO_1 = "content_mine_video_1";//视频 - 样式1
    public static final String LAYOUT_STYLE_CONTENT_MINE_VIDEO_2 = "content_mine_video_2";//视频 - 样式2
    public static final String LAYOUT_STYLE_CONTENT_MINE_VIDEO_3 = "content_mine_video_3";//视频 - 样式3
    public static final String LAYOUT_STYLE_CONTENT_MINE_INTEGRAL = "content_mine_integral";//我的积分
    public static final String LAYOUT_STYLE_CONTENT_MINE_COLLECT = "content_mine_collect";//我的收藏
    public static final String LAYOUT_STYLE_CONTENT_MINE_HISTORY = "content_mine_history";//我的历史
    /**
     * Maps to item_mine_style_recyclerview_1, the only layout here outside the
     * item_mine_style_content family.
     */
    public static final String LAYOUT_STYLE_RECYCLERVIEW_MINE_1 = "recyclerview_mine_1";
    /**
     * 添加通用的Layout
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        // Runs per item whenever the library needs that item's layout. The variable id is always
        // BR.viewModel and only the layout resource changes.
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel itemViewModel) {
            //添加ViewType
            String itemType = (String) itemViewModel.getItemType();
            // A null or empty type is replaced by "-1" and written back onto the item, so the item
            // and this method agree on one value from then on. The cast above expects getItemType
            // to return a String.
            if (StringUtils.isEmpty(itemType)) {
                itemViewModel.multiItemType("-1");
                itemType = "-1";
            }
            // Example: an item typed "content_mine_comment" gets item_mine_style_content_comment.
            // "-1" and any unlisted string match no case, so for them this method calls no set.
            switch (itemType) {
                case LAYOUT_STYLE_RECYCLERVIEW_MINE_1:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_recyclerview_1);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_1:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_1);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_2:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_2);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_3:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_3);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_MSG:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_msg);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_COMMENT:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_comment);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_XIAOTU:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_xiaotu);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_RELEASE:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_release);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_DATU_1:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_datu_1);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_DATU_2:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_datu_2);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_DUOTU_1:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_duotu_1);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_DUOTU_2:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_duotu_2);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_VIDEO_1:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_video_1);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_VIDEO_2:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_video_2);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_VIDEO_3:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_video_3);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_INTEGRAL:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_integral);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_COLLECT:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_collect);
                    break;
                case LAYOUT_STYLE_CONTENT_MINE_HISTORY:
                    itemBinding.set(BR.viewModel, R.layout.item_mine_style_content_history);
                    break;
            }
        }
    });

    /**
     * 绑定数据，第一项隐藏分割线
     *
     * @param binding
     * @param variableId
     * @param layoutRes
     * @param position
     * @param item
     */
    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        // The library's own binding runs first, and the divider logic below only touches one child
        // view after it.
        super.onBindBinding(binding,variableId,layoutRes,position,item);
        View root = binding.getRoot();
        // findViewById searches the whole row, and layouts without view_line return null and are
        // left alone.
        View view = root.findViewById(R.id.view_line);
        if (view != null) {
            // Both states are set because row views are reused: a view bound at position 0 and
            // later rebound at position 4 would otherwise stay GONE. For positions 0, 1 and 2 the
            // divider is GONE, VISIBLE and VISIBLE.
            view.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }
}
