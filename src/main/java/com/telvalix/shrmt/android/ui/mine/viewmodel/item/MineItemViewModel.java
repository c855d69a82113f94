/*
 * Header and menu row model for the mine screen. It holds a MineEntity in an ObservableField, and
 * each click command posts one of that entity's name strings to the parent view model's
 * uc.startActivity. The parent then uses the string to decide what to open. Each tap also logs the
 * posted value under this class's tag.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.entity.MineEntity;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineItemViewModel extends MultiItemViewModel<BaseMineViewModel> {

    /**
     * Public so that data binding can reach it; getObservableContent returns the same instance.
     */
    public ObservableField<MineEntity> observableContent=new ObservableField<>();

    private static final String TAG=MineItemViewModel.class.getSimpleName();

    public ObservableField<MineEntity> getObservableContent() {
        return observableContent;
    }

    public MineItemViewModel(@NonNull BaseMineViewModel viewModel, MineEntity mMineEntity) {
        super(viewModel);
        observableContent.set(mMineEntity);
    }

    /**
     * Replaces the shown entity and forces a refresh.
     */
    public void setMineEntity(MineEntity mMineEntity){
        // ObservableField.set notifies only when the new value differs from the held one, so
        // clearing to null first makes bindings update even when the same MineEntity instance,
        // changed in place, is passed back in.
        observableContent.set(null);
        observableContent.set(mMineEntity);
    }

    /**
     * Posts a fixed Chinese label rather than a field of the entity, unlike the other commands.
     */
    public BindingCommand onClickPersonalCenter=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue("个人中心");
            LogUtils.i(TAG,"个人中心");
        }
    });

    /**
     * The commands for slots 1 to 4 and the common entry all read the entity at tap time, so a
     * change made by setMineEntity takes effect on the next tap. The ""+ concatenation makes a
     * null name log as "null".
     */
    public BindingCommand onClickBrowseRecord=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue(observableContent.get().getName1());
            LogUtils.i(TAG, ""+observableContent.get().getName1());
        }
    });

    public BindingCommand onClickCollection=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue(observableContent.get().getName2());
            LogUtils.i(TAG, observableContent.get().getName2());
        }
    });

    public BindingCommand onClickSubscription=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue(observableContent.get().getName3());
            LogUtils.i(TAG, observableContent.get().getName3());
        }
    });

    public BindingCommand onClickIntegral=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue(observableContent.get().getName4());
            LogUtils.i(TAG, observableContent.get().getName4());
        }
    });

    /**
     * Sends the entity's common name, which the parent handles like any other label.
     */
    public BindingCommand onClickCommon=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startActivity.postValue(observableContent.get().getCommonName());
            LogUtils.i(TAG, observableContent.get().getCommonName());
        }
    });

}
