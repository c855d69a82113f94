/*
 * Row model for one category entry that keeps its position and, when tapped, posts that position
 * to the parent view model's startHomeMineChannel event.
 */
package com.telvalix.shrmt.android.ui.home.channel;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ChannelEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

public class HomeMineChannelItemViewModel extends MultiItemViewModel<BaseHomeViewModel> {

    public ChannelEntity channelEntity;

    public WebShortcutEntity webShortcutEntity;

    public String title, imageUrl;

    public int index;

    /**
     * Builds from a ChannelEntity only, so title and imageUrl stay null for this row.
     */
    public HomeMineChannelItemViewModel(BaseHomeViewModel viewModel, ChannelEntity channelEntity,int index) {
        super(viewModel);
        this.index = index;
        this.channelEntity = channelEntity;
    }

    /**
     * Copies the title and image URL out of the entity at construction, so later reassignments on
     * the entity do not reach these fields; the entity must be non-null.
     */
    public HomeMineChannelItemViewModel(BaseHomeViewModel viewModel, WebShortcutEntity webShortcutEntity,int index) {
        super(viewModel);
        this.index = index;
        this.webShortcutEntity = webShortcutEntity;
        this.title = webShortcutEntity.getTitle();
        this.imageUrl = webShortcutEntity.getImgUrl();
    }

    /**
     * 设置点击事件
     */
    public BindingCommand onClickMineChannel = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startHomeMineChannel.postValue(index);
        }
    });
}
