/*
 * Binding-adapter bodies for a list built on SmartRefreshLayout. One Boolean command serves both
 * gestures: it gets true on pull-to-refresh and false on load-more, so the command must branch on
 * the value. For XSmartRefreshLayout, the item binding, layout manager and divider calls are
 * passed on to the recyclerview binding adapters. They target the RecyclerView returned by
 * getEmptyRecyclerView.
 */
package com.telvalix.shrmt.android.ui.binding.refreshlayout;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.telvalix.common.widget.view.XSmartRefreshLayout;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.viewadapter.recyclerview.LineManagers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding adapters of the refreshable list: pulling down runs the command with true, loading more
 * runs it with false; the list inside gets its items, adapter, layout manager and divider lines.
 */
public class ViewAdapter {

    /**
     * Replaces any refresh and load-more listeners set on the layout earlier.
     */
    public static void setRefreshLoadMore(SmartRefreshLayout refreshLayout, final BindingCommand<Boolean> command) {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                // With a null command, both gestures do nothing here.
                if (command != null) {
                    command.execute(true);
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                if (command != null) {
                    command.execute(false);
                }
            }
        });
    }

    /**
     * Overload for a plain SmartRefreshLayout that has only the command. It wires the two gestures
     * and does not touch any list.
     */
    public static void setAdapter(SmartRefreshLayout refreshLayout, BindingCommand<Boolean> command) {
        setRefreshLoadMore(refreshLayout, command);
    }

    public static <T> void setAdapter(XSmartRefreshLayout refreshLayout, BindingCommand<Boolean> command,
                                      ItemBinding<? super T> itemBinding, List<T> items,
                                      BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // The listeners are wired even when itemBinding is null, because the recyclerview
        // setAdapter returns early only for its own part.
        setRefreshLoadMore(refreshLayout, command);
        // The name is fully qualified because this class has the same simple name, ViewAdapter, as
        // the recyclerview binding class.
        com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setAdapter(
                refreshLayout.getEmptyRecyclerView(), itemBinding, items, adapter, itemIds, viewHolderFactory);
    }

    public static void setLayoutManager(XSmartRefreshLayout refreshLayout, LayoutManagers.LayoutManagerFactory factory) {
        // As in the list version, each call replaces the layout manager.
        com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLayoutManager(
                refreshLayout.getEmptyRecyclerView(), factory);
    }

    public static void setLineManager(XSmartRefreshLayout refreshLayout, LineManagers.LineManagerFactory factory) {
        // A divider is added only if the inner list has no decoration yet, so rebinding does not
        // stack lines.
        com.telvalix.shrmt.android.ui.binding.recyclerview.ViewAdapter.setLineManager(
                refreshLayout.getEmptyRecyclerView(), factory);
    }
}
