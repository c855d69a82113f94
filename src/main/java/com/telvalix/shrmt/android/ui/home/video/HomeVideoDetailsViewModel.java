/*
 * Builds the list model for the details screen. initDetailsContent appends three rows to the
 * inherited observableContentList: an introduction item, then one nested-list item wrapping like
 * rows, then one wrapping comment rows. Each row is tagged with a multiItemType string that sets
 * its item type. observableLike and observableCollection hold the states the activity toggles.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.app.Application;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;

import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.ui.home.viewmodel.BaseHomeViewModel;

public class HomeVideoDetailsViewModel extends BaseHomeViewModel {
    //是否点赞
    public ObservableBoolean observableLike = new ObservableBoolean();
    //是否收藏
    public ObservableBoolean observableCollection = new ObservableBoolean();

    public HomeVideoDetailsViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 初始化详情内容
     */
    public void initDetailsContent() {
        // The loop and its index checks only fix the order of the three sections. Each call
        // appends and nothing clears the list, so a second call adds three more sections.
        for (int i = 0; i < 3; i++) {
            //视频介绍
            if (i == 0) {
                HomeVideoItemViewModel mItemViewModel = new HomeVideoItemViewModel(this);
                mItemViewModel.multiItemType("video_introduction ");
                observableContentList.add(mItemViewModel);
            } else if (i == 1) {
                //点赞
                ObservableList<HomeVideoItemViewModel> likeObservableList = new ObservableArrayList<>();
                // Ten like rows, each a HomeVideoItemViewModel built without a content entity, go
                // into their own observable list.
                for (int j = 0; j < 10; j++) {
                    HomeVideoItemViewModel likeItemViewModel = new HomeVideoItemViewModel(this);
                    likeItemViewModel.multiItemType("video_like");
                    likeObservableList.add(likeItemViewModel);
                }

                // The inner list becomes a single row of the outer list, wrapped by
                // HomeVideoRecyclerViewItemViewModel.
                HomeVideoRecyclerViewItemViewModel likeItemViewModel = new HomeVideoRecyclerViewItemViewModel(this, likeObservableList);
                likeItemViewModel.multiItemType("recyclerview_video_like ");
                observableContentList.add(likeItemViewModel);

            } else if (i == 2) {
                //评论
                ObservableList<HomeVideoItemViewModel> commentObservableList = new ObservableArrayList<>();

                // Same pattern as the likes, with ten comment rows.
                for (int j = 0; j < 10; j++) {
                    HomeVideoItemViewModel commentItemViewModel = new HomeVideoItemViewModel(this);
                    commentItemViewModel.multiItemType("video_comment");
                    commentObservableList.add(commentItemViewModel);
                }

                HomeVideoRecyclerViewItemViewModel commentItemViewModel = new HomeVideoRecyclerViewItemViewModel(this, commentObservableList);
                commentItemViewModel.multiItemType("recyclerview_video_comment");
                observableContentList.add(commentItemViewModel);
            }
        }
    }

    /**
     * 请求评论内容
     */
    public void reuqestCommentContent() {

    }

    /**
     * 请求点赞内容
     */
    public void reuqestLikeContent() {
    }
}
