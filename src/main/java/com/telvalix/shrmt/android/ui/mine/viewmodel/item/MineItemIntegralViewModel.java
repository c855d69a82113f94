/*
 * Row for one points-detail record, kept in an ObservableField so the layout can bind to its
 * fields. On tap it forwards the record's operation value through the parent view model's
 * uc.startActivity, unless the record is marked as selected.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.telvalix.common.entity.MemberPointDetailsEntity;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineItemIntegralViewModel extends MultiItemViewModel<BaseMineViewModel> {

    /**
     * Set once in the constructor; the click command reads it back on each tap.
     */
    public ObservableField<MemberPointDetailsEntity> observableContent=new ObservableField<>();

    public MineItemIntegralViewModel(@NonNull BaseMineViewModel viewModel, MemberPointDetailsEntity memberPointDetailsEntity) {
        super(viewModel);
        observableContent.set(memberPointDetailsEntity);
    }

    public BindingCommand onClickstartActivity=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // When getSelection() is true the tap is ignored, so a selected record posts nothing.
            if (observableContent.get().getSelection()){
                return;
            }
            viewModel.uc.startActivity.postValue(observableContent.get().getOperation());
        }
    });

}
