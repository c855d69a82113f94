/*
 * Message-list row: the constructor copies the MyMessageEntity's title, content and creation date
 * into public string fields that the layout binds to.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.net.entity.MyMessageEntity;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineMsgItemViewModel extends MultiItemViewModel<BaseMineViewModel> {

    public MyMessageEntity mMyMessageEntity;

    public String title;

    public String content;

    public String createDate;

    /**
     * The fields are read once here, so later changes to the entity are not reflected in the row.
     */
    public MineMsgItemViewModel(@NonNull BaseMineViewModel viewModel, MyMessageEntity mMyMessageEntity) {
        super(viewModel);
        this.mMyMessageEntity=mMyMessageEntity;
        this.title=mMyMessageEntity.getTitle();
        this.content=mMyMessageEntity.getContent();
        this.createDate=mMyMessageEntity.getCreateDate();
    }
}
