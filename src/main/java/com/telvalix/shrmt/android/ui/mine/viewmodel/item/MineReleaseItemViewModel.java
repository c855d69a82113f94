/*
 * Row for one of the user's own community posts: the constructor takes the post text and a
 * labelled release date from the CommunityEntity for display. A click command is exposed for the
 * layout, but its body is empty.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineReleaseItemViewModel extends MultiItemViewModel<BaseMineViewModel> {

    public CommunityEntity mCommunityEntity;

    public String releaseDate;

    public String content;

    public MineReleaseItemViewModel(@NonNull BaseMineViewModel viewModel, CommunityEntity mCommunityEntity) {
        super(viewModel);
        this.mCommunityEntity=mCommunityEntity;
        this.content=mCommunityEntity.getTexts();
        // The release date string goes after a fixed Chinese label as is; a null date shows as
        // "null".
        this.releaseDate=String.format("发布时间:%s",this.mCommunityEntity.getReleaseDate());
    }

    /**
     * Bound to the row's click, but a tap currently has no effect.
     */
    public BindingCommand onClickContent=new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });
}
