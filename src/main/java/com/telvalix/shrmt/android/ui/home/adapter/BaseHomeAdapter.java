/*
 * Chooses a row layout for each home-feed item from the String its getItemType() returns, hides
 * the divider of the first row, and schedules a delayed MAIN_ADD_INTEGRAL event for subclasses.
 * itemBindingLayout resolves nine shared content types itself and passes every other non-empty
 * type to the abstract onItemBind, so each subclass maps only its own type strings. onBindBinding
 * runs for each bound row after the superclass binding. addIntegral keeps one pending timer in
 * mDisposable, and each new call replaces it.
 */
package com.telvalix.shrmt.android.ui.home.adapter;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.eventbus.LiveEventBusData;
import com.telvalix.common.utils.eventbus.LiveEventBusUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.ui.adapter.BaseRecyclerViewAdapter;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.OnItemBind;

public abstract class BaseHomeAdapter extends BaseRecyclerViewAdapter {
    /**
     * The OnItemBind callback runs once for each item and sets the variable id and the layout used
     * to bind that item.
     */
    public ItemBinding<MultiItemViewModel> itemBindingLayout = ItemBinding.of(new OnItemBind<MultiItemViewModel>() {
        @Override
        public void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item) {
            // The item type must be a String or null, because any other object fails this cast
            // with ClassCastException.
            String layout = (String) item.getItemType();
            // A null or empty type falls back to the WU_TU layout, so an item with no type is
            // still drawn here and never reaches the subclass.
            if (StringUtils.isEmpty(layout)) {
                layout = BaseHomeAdapter.LAYOUT_STYLE_CONTENT_COMMON_WU_TU;
            }
            // Case order does not matter in a Java switch, because default runs only when no
            // listed type matches. These nine types therefore always use the shared layouts, and a
            // subclass cannot remap them. For example, "content_1" matches none of them and goes
            // to the subclass, while "content_common_video" is resolved here.
            switch (layout) {
                default:
                    // Passes the same itemBinding to the subclass, so the subclass's set call
                    // decides the layout for this item; if the subclass sets nothing, the binding
                    // is left as it was.
                    BaseHomeAdapter.this.onItemBind(itemBinding, position, item);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_WU_TU:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_wutu);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_XIAO_TU:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_xiaotu);
                    break;

                case LAYOUT_STYLE_CONTENT_COMMON_DUO_TU:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_duotu);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_DA_TU_1:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_datu_1);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_DA_TU_2:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_datu_2);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_DA_TU_3:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_datu_3);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_VIDEO:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_video);
                    break;
                case LAYOUT_STYLE_CONTENT_COMMON_BANNER:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_banner);
                    break;
                case LAYOUT_STYLE_CONTENT_NO_MORE_DATA:
                    itemBinding.set(BR.viewModel, R.layout.item_home_style_content_common_no_more_data);
                    break;
            }
        }
    });

    /**
     * 项目类型 - 小图
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_XIAO_TU = "content_common_xiao_tu";
    /**
     * 项目类型 - 无图
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_WU_TU = "content_common_wu_tu";
    /**
     * 项目类型 - 多图
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_DUO_TU = "content_common_duo_tu";
    /**
     * 项目类型 - 大图类型 1
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_DA_TU_1 = "content_common_da_tu_1";
    /**
     * 项目类型 - 大图类型 2
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_DA_TU_2 = "content_common_da_tu_2";
    /**
     * 项目类型 - 大图类型 3
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_DA_TU_3 = "content_common_da_tu_3";
    /**
     * 项目类型 - 视频
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_VIDEO = "content_common_video";
    /**
     * 项目类型 - 图片 banner 轮播类型
     */
    public static final String LAYOUT_STYLE_CONTENT_COMMON_BANNER = "content_common_banner";
    /**
     * 没有更多内容提示
     */
    public static final String LAYOUT_STYLE_CONTENT_NO_MORE_DATA = "content_no_more_data";


    @Override
    public void onBindBinding(ViewDataBinding binding, int variableId, int layoutRes, int position, MultiItemViewModel item) {
        // The superclass binding runs first, and the divider is then adjusted on the bound root
        // view.
        super.onBindBinding(binding, variableId, layoutRes, position, item);
        View root = binding.getRoot();
        // 第一条不显示分割线
        View viewLine = root.findViewById(R.id.view_line);
        // Layouts that have no view_line view are skipped.
        if (viewLine != null) {
            // Both states are set because rows are recycled. A view that was hidden at position 0
            // would otherwise keep its divider hidden when it is reused at position 3.
            viewLine.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Handle of the one pending timer started by addIntegral; each call replaces it, and the timer
     * callback disposes it.
     */
    private Disposable mDisposable;

    /**
     * 60 秒后发送增加积分事件
     */
    protected void addIntegral() {
        // Cancelling the earlier timer restarts the countdown. Calls at 0 s and 30 s therefore
        // produce a single event about 60000 ms after the second call, not two events.
        if (mDisposable != null) {
            mDisposable.dispose();
        }
        // The returned Disposable is stored so that a later call, or this callback itself, can
        // cancel the subscription.
        mDisposable = RxjavaUtis.timer(60000L, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                LiveEventBusUtils.postLiveEventBus("MAIN_ADD_INTEGRAL",
                        new LiveEventBusData.Builder()
                                .setObject("3")
                                .build());
                // Disposing after the first delivery ends the subscription, so each timer that is
                // not cancelled posts the event at most once.
                mDisposable.dispose();
            }
        });
    }

    /**
     * Called only for a non-empty type that matches none of the nine shared types. Implementations
     * choose the layout with itemBinding.set.
     */
    public abstract void onItemBind(ItemBinding itemBinding, int position, MultiItemViewModel item);
}
