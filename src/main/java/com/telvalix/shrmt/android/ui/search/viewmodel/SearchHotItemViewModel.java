/*
 * Represents one ranked hot word: the word, a one-based rank label and a color picked by rank. A
 * click posts the word on uc.onClickHotItem, and the activity treats it like a typed search.
 */
package com.telvalix.shrmt.android.ui.search.viewmodel;

import android.graphics.Color;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;

public class SearchHotItemViewModel extends MultiItemViewModel<BaseSearchViewModel> {
    public String position;
    public String str;
    public int color;

    public SearchHotItemViewModel(BaseSearchViewModel viewModel, String item, int positionIndex) {
        super(viewModel);
        str=item;
        // Rank labels are one-based, for example index 0 gives 1. and index 4 gives 5.
        position=(positionIndex+1)+".";
        // Indexes 0, 1 and 2 each get their own color; every later index, and any negative one,
        // shares the default.
        switch (positionIndex){
            case 0:
                color= Color.parseColor("#D0021B");
                break;
            case 1:
                color= Color.parseColor("#F8800F");
                break;
            case 2:
                color= Color.parseColor("#F9C268");
                break;
            default:
                color= Color.parseColor("#999999");
                break;
        }
    }

    /**
     * 搜索
     */
    public BindingCommand onClickHotItem = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.onClickHotItem.postValue(str);
        }
    });
}
