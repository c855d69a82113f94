/*
 * Static binding-adapter bodies for a RecyclerView. They hook up a BindingCollectionAdapter item
 * binding and list, install a layout manager from a factory, and add a divider decoration from a
 * factory. The refresh-layout adapters reuse these methods on the list inside XSmartRefreshLayout.
 */
package com.telvalix.shrmt.android.ui.binding.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

import com.telvalix.mvvm.binding.viewadapter.recyclerview.LineManagers;

import java.util.List;

import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapter;
import me.tatarka.bindingcollectionadapter2.BindingRecyclerViewAdapters;
import me.tatarka.bindingcollectionadapter2.ItemBinding;
import me.tatarka.bindingcollectionadapter2.LayoutManagers;

/**
 * Binding adapters of RecyclerViews: the item list and its adapter, the layout manager and the
 * divider lines.
 */
public class ViewAdapter {

    public static <T> void setAdapter(RecyclerView recyclerView, ItemBinding<? super T> itemBinding,
                                      List<T> items, BindingRecyclerViewAdapter<T> adapter,
                                      BindingRecyclerViewAdapter.ItemIds<? super T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory) {
        // With no item binding nothing is set up, and the RecyclerView keeps whatever adapter it
        // already had.
        if (itemBinding == null) {
            return;
        }
        BindingRecyclerViewAdapters.setAdapter(recyclerView, itemBinding, items, adapter, itemIds,
                viewHolderFactory, null);
    }

    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory factory) {
        // Each call builds a new layout manager from the factory and replaces the current one.
        recyclerView.setLayoutManager(factory.create(recyclerView));
    }

    /**
     * Adds the divider lines once; a rebind adds no second set.
     */
    public static void setLineManager(RecyclerView recyclerView, LineManagers.LineManagerFactory factory) {
        // The check counts every decoration, not only dividers, so a RecyclerView that already has
        // any decoration gets no divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(factory.create(recyclerView));
        }
    }
}
