/*
 * Backs the article detail screen. Each request method calls the RepositoryModel and observes the
 * returned result under the screen's lifecycle. Data is then republished through a SingleLiveEvent
 * field that the view watches. getCountInfo chains into getCommunityDetail, passing the first
 * count entry's like count, which replaces the like count of the detail entity before it is
 * posted. Read-count reporting uses a forever observer that removes itself after one result.
 */
package com.telvalix.shrmt.android.ui.community.viewmodel;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.common.entity.CountInfoEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.LogUtils;
import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;

import java.util.List;

/**
 * 文章详情 ViewModel
 */
public class CommunityDetailsViewModel extends BaseViewModel<RepositoryModel> {

    /**
     * Set only from a successful editLikeArticle response.
     */
    public SingleLiveEvent<LikesEntity> mEditLikeData = new SingleLiveEvent();
    public SingleLiveEvent<List<CommentRecordsEntity>> mArticleCommentData = new SingleLiveEvent<>();
    /**
     * Carries the refresh or load-more direction, unchanged from the bound command.
     */
    public SingleLiveEvent<Boolean> onClickRefreshLoad = new SingleLiveEvent<>();
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand(new BindingConsumer<Boolean>() {
        @Override
        public void call(Boolean isDownOrUp) {
            onClickRefreshLoad.postValue(isDownOrUp);
        }
    });
    /**
     * Receives the detail entity, whose like count may already have been replaced by the
     * count-info value.
     */
    public SingleLiveEvent<CommunityEntity> communityEntitySingleLiveEvent = new SingleLiveEvent<>();

    /**
     * Raw-typed event posted with null once a read-count report returns, whether it succeeded or
     * not.
     */
    public SingleLiveEvent mSingleLiveEventReadCount = new SingleLiveEvent();

    public CommunityDetailsViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /**
     * 点赞 or 踩
     *
     * @param articleId
     * @param status    点赞状态
     */
    public void editLikeArticle(String articleId, int status) {
        // The status goes out as its string form with the fixed type "1". On failure, the server
        // message is shown as a short toast and no event is posted.
        model.editLikeArticle(articleId, String.valueOf(status), "1").observe(getLifecycleProvider(), new Observer<ResponseResult<LikesEntity>>() {
            @Override
            public void onChanged(ResponseResult<LikesEntity> voidResponseResult) {
                if (voidResponseResult.isSuccess()) {
                    mEditLikeData.postValue(voidResponseResult.getData());
                } else {
                    showShortToast(voidResponseResult.getMsg());
                }
            }
        });
    }

    /**
     * 点赞 or 踩 评论
     *
     * @param articleId
     * @param status    点赞状态
     */
    public SingleLiveEvent<ResponseResult<LikesEntity>> editLikeComment(String articleId, String status) {
        // Unlike editLikeArticle, this returns the repository's event so that the caller observes
        // and handles the result itself.
        return model.editLikeComment(articleId, status);
    }


    /**
     * 文章评论-列表-根据文章id获取评论列表
     *
     * @param pageNum
     * @param contentId
     */
    public void getArticleComments(int pageNum, String contentId) {
        // Records are posted only when the request succeeds and the data is non-null; otherwise
        // observers of mArticleCommentData are not notified.
        model.getArticleComments(pageNum, contentId, 1).observe(getLifecycleProvider(), new Observer<ResponseResult<MyCommentEntity>>() {
            @Override
            public void onChanged(ResponseResult<MyCommentEntity> myCommentEntityResponseResult) {
                if (myCommentEntityResponseResult.isSuccess()) {
                    MyCommentEntity data = myCommentEntityResponseResult.getData();
                    if (data != null) {
                        mArticleCommentData.postValue(data.getRecords());
                    }
                }
            }
        });
    }

    /**
     * 话题-拉黑
     *
     * @param blackMemberId
     */
    public void addMemberBlack(String blackMemberId) {
        // The server message is toasted for every result; nothing is posted to the view.
        model.addMemberBlack(model.getAccessToken(), blackMemberId).observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                showLongToast(responseResult.getMsg());
                com.telvalix.common.utils.LogUtils.i("话题", "拉黑成功");
            }
        });
    }

    /**
     * CMS文章详情
     *
     * @param contentId 主键
     */
    public void getCommunityDetail(String contentId, Integer... args) {
        // Posting happens only for success with non-null data. When an Integer is passed, args[0]
        // overrides the entity's like count; for example, a count of 12 from getCountInfo is
        // posted as 12, whatever the detail response held.
        model.getCommunityDetail(contentId).observe(getLifecycleProvider(), new Observer<ResponseResult<CommunityEntity>>() {
            @Override
            public void onChanged(ResponseResult<CommunityEntity> entityResponseResult) {
                if (entityResponseResult.isSuccess() && entityResponseResult.getData() != null) {
                    CommunityEntity entity = entityResponseResult.getData();
                    if (args.length > 0) {
                        entity.setLikeCount(args[0]);
                    }
                    communityEntitySingleLiveEvent.postValue(entity);
                }
            }
        });
    }

    public void getCountInfo(String contentId) {
        // Every outcome ends in a detail request: with the first entry's like count when the list
        // is non-empty, and without an override when the list is empty or the request failed. A
        // failed count request therefore still loads the detail.
        model.getCountInfo(contentId, "1").observe(getLifecycleProvider(), new Observer<ResponseResult<List<CountInfoEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<CountInfoEntity>> listResponseResult) {
                if (listResponseResult.isSuccess()) {
                    List<CountInfoEntity> entities = listResponseResult.getData();
                    if (CollectionUtils.isNotEmpty(entities)) {
                        getCommunityDetail(contentId, entities.get(0).getLikeCount());
                    } else {
                        getCommunityDetail(contentId);
                    }
                } else {
                    getCommunityDetail(contentId);
                }
            }
        });
    }

    /**
     * 话题-评论
     */
    public void requestAddComments(String extId, String videoType, String content, String mediaId) {
        // A success shows the server message; a failure shows nothing.
        model.addComment(model.getAccessToken(), extId, videoType, content, mediaId).observe(getLifecycleProvider(), new Observer<ResponseResult<ResponseResult>>() {
            @Override
            public void onChanged(ResponseResult<ResponseResult> responseResultResponseResult) {
                if (responseResultResponseResult.isSuccess()) {
                    showLongToast(responseResultResponseResult.getMsg());
                }
            }
        });
    }

    public void addContentReadCount(String contentId) {
        SingleLiveEvent<ResponseResult> singleLiveEvent = model.addContentReadCount(contentId, "1");
        // observeForever does not depend on a lifecycle owner, so the observer must remove itself;
        // it does so after handling its first result.
        singleLiveEvent.observeForever(new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                if (responseResult.isSuccess()) {
                    LogUtils.i(TAG, " 社区-cms文章增加阅读数(视频播放数)");
                }
                // Posted before the observer is removed, for success and failure alike.
                mSingleLiveEventReadCount.postValue(null);
                singleLiveEvent.removeObserver(this);
            }
        });
    }

}
