/*
 * Read-only comment row: the constructor copies the comment's timestamp and text into plain fields
 * for the layout, and there is no click handling.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineCommentItemViewModel extends MultiItemViewModel<BaseMineViewModel> {

    /**
     * Despite its name this is a plain reference to the CommentRecordsEntity, not an
     * ObservableField, so changing it later does not refresh the view.
     */
    public CommentRecordsEntity mObjectObservableField;
    public String releaseDate;

    public String content;

    public MineCommentItemViewModel(@NonNull BaseMineViewModel viewModel, CommentRecordsEntity mCommentRecordsEntity) {
        super(viewModel);
        this.mObjectObservableField=mCommentRecordsEntity;
        // The timestamp string is shown as is, with no formatting or label.
        this.releaseDate=mCommentRecordsEntity.getTimestamp();
        this.content=mCommentRecordsEntity.getContent();
    }
}
