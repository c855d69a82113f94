/*
 * Keeps the list items for a paged home screen in two lists: callers stage items in
 * mMultiItemViewModelList through addData, and updateData copies them into observableContentList,
 * the data-bound list a view shows. On the first page the observable list is brought in line with
 * the staged one position by position, so unchanged entries are left alone; on later pages the
 * staged items are appended. startPage and pageSize are public and set from outside, and
 * isShowNoMoreData compares them with the observable list's size to decide whether paging has
 * ended.
 */
package com.telvalix.shrmt.android.ui.home.common;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.net.RepositoryModel;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页-公共VM
 */
public class BaseCommonViewModel extends BaseViewModel<RepositoryModel> {

    /**
     * 起始页
     */
    public static final int START_PAGE = 1;
    /**
     * 当前页
     */
    public int startPage = START_PAGE;
    /**
     * 每页的条数
     */
    public int pageSize = 10;

    //列表数据
    public ObservableList<MultiItemViewModel> observableContentList = new ObservableArrayList<>();

    //列表数据
    public List<MultiItemViewModel> mMultiItemViewModelList = new LinkedList<>();

    public BaseCommonViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 是否显示已加载全部数据
     */
    public boolean isShowNoMoreData() {
        // True when fewer items are shown than the loaded pages could hold: with startPage 2 and
        // pageSize 10, 15 shown items give 20 > 15, so no more data; 20 shown items give false.
        return startPage * pageSize > observableContentList.size();
    }

    /**
     * list 不为空
     */
    public boolean isNotNullList(List list) {
        return CollectionUtils.isNotEmpty(list);
    }

    /**
     * 指定index添加数据
     */
    public void addData(int index, MultiItemViewModel itemViewModel, boolean isUpdate) {
        // 加上 body 布局
        mMultiItemViewModelList.add(index, itemViewModel);
        // Only the staged list changes unless isUpdate is set, so several items can be added and
        // then pushed to the view in a single updateData call.
        if (isUpdate) {
            updateData();
        }
    }

    public void addData(MultiItemViewModel itemViewModel, boolean isUpdate) {
        // 加上 body 布局
        mMultiItemViewModelList.add(itemViewModel);
        if (isUpdate) {
            updateData();
        }
    }


    /**
     * Which branch runs depends on startPage at call time, so it has to be set before this is
     * called.
     */
    public void updateData() {
        // 首先判断刷新还是加成，如果第一页就是刷新
        if (startPage == START_PAGE) {
            //首次加载或重新加载
            if (CollectionUtils.isEmpty(observableContentList)) {
                // 第一次加载 或者数据已被清空，重新加载
                observableContentList.addAll(mMultiItemViewModelList);
            } else {
                //非首次加载，更新原有列表中的数据
                if (mMultiItemViewModelList.size() == observableContentList.size()) {
                    // 相等的话  逐一设置值
                    for (int i = 0; i < mMultiItemViewModelList.size(); i++) {
                        // Comparison is by reference; a slot already holding the same object is
                        // not set again, so it raises no change event.
                        if (observableContentList.get(i) != mMultiItemViewModelList.get(i)) {
                            observableContentList.set(i, mMultiItemViewModelList.get(i));
                        }
                    }
                } else if (mMultiItemViewModelList.size() > observableContentList.size()) {
                    // 数据超过实际的大小
                    for (int i = 0; i < mMultiItemViewModelList.size(); i++) {
                        // Indices past the current end are appended in order; each append grows
                        // observableContentList by one, so the next index again lands just past
                        // its end.
                        if (i > observableContentList.size() - 1) {
                            observableContentList.add(mMultiItemViewModelList.get(i));
                        } else if (observableContentList.get(i) != mMultiItemViewModelList.get(i)) {
                            observableContentList.set(i, mMultiItemViewModelList.get(i));
                        }
                    }
                } else if (mMultiItemViewModelList.size() < observableContentList.size()) {
                    // 数据少于实际的大小
                    int size = observableContentList.size();
                    // Loops over the original size, and each index past the staged size removes
                    // the last element, so the tail shrinks by one per step; with 5 shown and 3
                    // staged, indices 0 to 2 are synced and then 3 and 4 each drop the last item,
                    // leaving 3.
                    for (int i = 0; i < size; i++) {
                        // 如果下标大于新数据的长度就说明需要移除了
                        if (i > mMultiItemViewModelList.size() - 1) {
                            observableContentList.remove(observableContentList.size() - 1);
                        } else if (observableContentList.get(i) != mMultiItemViewModelList.get(i)) {
                            observableContentList.set(i, mMultiItemViewModelList.get(i));
                        }
                    }
                }
            }
        } else {
            //加载更多
            observableContentList.addAll(mMultiItemViewModelList);
        }

    }

}
