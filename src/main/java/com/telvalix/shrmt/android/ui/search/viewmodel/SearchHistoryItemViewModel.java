/*
 * Holds one history keyword. The activity reads str to remove duplicates, to save the history and
 * to draw chips. A click posts the keyword on uc.onClickHistoryItem, and the activity turns it
 * into a new search.
 */
package com.telvalix.shrmt.android.ui.search.viewmodel;

import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;

public class SearchHistoryItemViewModel extends MultiItemViewModel<BaseSearchViewModel>{
    public String str;

    public SearchHistoryItemViewModel(BaseSearchViewModel viewModel,String str) {
        super(viewModel);
        this.str=str;
    }
    /**搜索*/
    public BindingCommand onClickHistoryItem = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.onClickHistoryItem.postValue(str);
            LogUtils.i("tester","点击了");
        }
    });
}
