/*
 * Item model that nests a list of child row models, so that a horizontal or inner list can be
 * shown as one row of the mine list. It is typed on BaseViewModel, so any view model can host it.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;

public class MineRecyclerViewItemViewModel extends MultiItemViewModel<BaseViewModel> {

    /**
     * The ObservableArrayList notifies a bound adapter when items are added or removed.
     */
    public ObservableList<MultiItemViewModel> observableContentList=new ObservableArrayList<>();

    public ObservableList<MultiItemViewModel> getObservableContentList() {
        return observableContentList;
    }

    public void setObservableContentList(ObservableList<MultiItemViewModel> mObservableList){
        this.observableContentList=mObservableList;
    }

    public MineRecyclerViewItemViewModel(@NonNull BaseViewModel viewModel) {
        super(viewModel);
    }

    /**
     * Copies the given items into this list's own instance instead of keeping the caller's list,
     * so later changes to the caller's list are not seen here.
     */
    public MineRecyclerViewItemViewModel(@NonNull BaseViewModel viewModel,ObservableList<MultiItemViewModel> mObservableList) {
        super(viewModel);
        observableContentList.addAll(mObservableList);
    }

    /**
     * Builds a new MineAdapter on every call, so each binding that calls it gets its own adapter.
     */
    public MineAdapter getAdapter(){
        return new MineAdapter();
    }
}
