/*
 * Fills the video details screen with placeholder rows in a fixed order: one introduction item,
 * then a nested row of ten like items, then a nested row of ten comment items. Every item is built
 * with the entity-less AvItemViewModel constructor, so none of them carries data. The rows are
 * appended to the inherited observableContentList, so calling initDetailsContent again adds
 * another full set.
 */
package com.telvalix.shrmt.android.ui.av.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;

public class AvVideoDetailsViewModel extends BaseAvViewModel {

    public AvVideoDetailsViewModel(@NonNull Application application, RepositoryModel repositoryModel) {
        super(application, repositoryModel);
    }

    public void initDetailsContent() {
        // The loop runs for i = 0, 1 and 2, and each value builds one row, which fixes the
        // top-to-bottom order.
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                AvItemViewModel videoIntroductionModel = new AvItemViewModel(this);
                videoIntroductionModel.multiItemType(AvAdapter.LAYOUT_STYLE_CONTENT_VIDEO_INTRODUCTION);
                observableContentList.add(videoIntroductionModel);
            } else if (i == 1) {
                ObservableList comparator = new ObservableArrayList();
                for (int j = 0; j < 10; j++) {
                    AvItemViewModel avItemViewModel = new AvItemViewModel(this);
                    avItemViewModel.multiItemType(AvAdapter.LAYOUT_STYLE_CONTENT_VIDEO_LIKE);
                    comparator.add(avItemViewModel);
                }
                // The list constructor puts the children straight into the displayed list without
                // calling refreshShowData, so all ten show even though the section is not
                // expanded.
                AvRecyclerViewItemViewModel aboutModel = new AvRecyclerViewItemViewModel(this, comparator);
                aboutModel.multiItemType(AvAdapter.LAYOUT_STYLE_RECYCLERVIEW_VIDEO_LIKE);
                observableContentList.add(aboutModel);
            } else if (i == 2) {
                ObservableList comparator = new ObservableArrayList();
                for (int j = 0; j < 10; j++) {
                    AvItemViewModel avItemViewModel = new AvItemViewModel(this);
                    avItemViewModel.multiItemType(AvAdapter.LAYOUT_STYLE_CONTENT_VIDEO_COMMENT);
                    comparator.add(avItemViewModel);
                }
                // Built the same way as the like row, so all ten comment placeholders are shown.
                AvRecyclerViewItemViewModel commentModel = new AvRecyclerViewItemViewModel(this, comparator);
                commentModel.multiItemType(AvAdapter.LAYOUT_STYLE_RECYCLERVIEW_VIDEO_COMMENT);
                observableContentList.add(commentModel);
            }
        }

    }


    public void reuqestLikeContent() {

    }

    public void reuqestCommentContent() {

    }

}
