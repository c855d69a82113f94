/*
 * Detail screen for one community post: a topic cell at the top, then pages of comments, plus a
 * comment box, comment and post likes, and a block/report menu. initData reads the post id from
 * the launch bundle. initRequest records a read, and the resulting read-count event loads the
 * count info and the comment page. The topic arrives through communityEntitySingleLiveEvent and
 * comments through mArticleCommentData. Refresh and load-more events update mPage before fetching,
 * and the comment observer reads mPage to choose between replacing the list and appending to it.
 */
package com.telvalix.shrmt.android.ui.community;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.CommonBundleData;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.LikesEntity;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCell;
import com.telvalix.shrmt.android.ui.adapter.cell.BaseCellAdapter;
import com.telvalix.shrmt.android.ui.community.cell.CommentCell;
import com.telvalix.shrmt.android.ui.community.cell.EmptyCell;
import com.telvalix.shrmt.android.ui.community.cell.TopicContextCell;
import com.telvalix.shrmt.android.ui.community.viewmodel.CommunityDetailsViewModel;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.android.ui.widget.XStateSwitchTextView;
import com.telvalix.shrmt.databinding.ActivityCommunityDetailsBinding;

import java.util.LinkedList;
import java.util.List;

public class CommunityDetailsActivity extends BaseActivity<ActivityCommunityDetailsBinding, CommunityDetailsViewModel> {

    /**
     * Post id taken from the launch bundle; every request on this screen uses it.
     */
    private String contentId;
    /**
     * Holds only topic cells; each topic event adds one, and the whole list is handed to the
     * adapter at index 0.
     */
    private List<BaseCell> mData = new LinkedList<>();
    /**
     * 1-based page of comments last requested; the comment observer reads it to choose between
     * replacing and appending.
     */
    private int mPage = 1;
    /**
     * Latest comment popup, kept so its observer can be removed when the next popup opens.
     */
    private CustomEditTextBottomPopup mCommentPopup;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_community_details;
    }

    @Override
    public int initVariableId() {
        return BR.vm;
    }

    @Override
    public CommunityDetailsViewModel initViewModel() {
        //通过AppViewModelFactory创建ViewModel
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(CommunityDetailsViewModel.class);
    }

    @Override
    public void initData() {
        super.initData();

        // The bundle must be a CommonBundleData whose object is a String; any other type throws
        // ClassCastException here.
        contentId = (String) ((CommonBundleData) getBundleData()).getObject();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setOnClickBack(onClickBack);

        final RecyclerView recyclerView = mBinding.xRefresh.getEmptyRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final BaseCellAdapter mAdapter = new BaseCellAdapter();
        mBinding.xRefresh.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(mAdapter);

        mViewModel.communityEntitySingleLiveEvent.observe(this, new Observer<CommunityEntity>() {
            @Override
            public void onChanged(CommunityEntity communityEntity) {
                // A null entity adds no cell, but the refresh indicators are still stopped below.
                if (communityEntity != null) {
                    TopicContextCell topicContextCell = new TopicContextCell(communityEntity, "type");
                    topicContextCell.setOnCellClickListener(onCellClickListener);

                    mData.add(topicContextCell);
                    // Inserting at index 0 keeps the topic above any comments that arrived first.
                    mAdapter.addItems(0, mData, true);
                }
                refreshCompleted();
            }
        });

        mViewModel.mArticleCommentData.observe(this, new Observer<List<CommentRecordsEntity>>() {
            @Override
            public void onChanged(List<CommentRecordsEntity> baseCells) {
                List<BaseCell> cells = new LinkedList<>();

                // On page 1 the current first item, the topic cell, is carried over so replacing
                // the comments keeps it at position 0.
                if (mPage == 1 && mAdapter.getItems().size() > 0) {
                    BaseCell topCell = mAdapter.getItem(0);
                    cells.add(0, topCell);
                }

                // On pages after the first, a null or empty result adds nothing, and the list
                // stays as it was.
                if (baseCells != null && baseCells.size() > 0) {
                    for (int i = 0; i < baseCells.size(); i++) {
                        CommentRecordsEntity entity = baseCells.get(i);
                        // Every comment cell shares the one like listener, mOnItemClickListener.
                        CommentCell commentCell = new CommentCell(entity, mOnItemClickListener);
                        cells.add(commentCell);
                    }
                } else if (mPage == 1) {
                    // A null or empty first page shows a single empty cell below the topic.
                    cells.add(new EmptyCell());
                }
                // Page 1 replaces every item, including any cells added before; a later page's
                // comments are added below those shown.
                if (mPage == 1) {
                    // Example: three comments on page 1 give the full list topic, c1, c2, c3;
                    // three comments on page 2 are appended after whatever is already shown.
                    mAdapter.replaceItems(cells, true);
                } else {
                    mAdapter.addItems(cells, true);
                }
                refreshCompleted();
            }
        });

        mViewModel.onClickRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                // A refresh resets the page to 1; a load-more requests the next page.
                mPage = isRefresh ? 1 : mPage + 1;
                // mPage is updated before the request, so the observer sees the page that was
                // asked for when the result arrives.
                mViewModel.getArticleComments(mPage, contentId);
            }
        });


        mBinding.includeCommentBottom.etComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A logged-out user is sent to login and no popup opens.
                if (CacheUtils.isNotLogin()) {
                    ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                    return;
                }

                // Each click creates a new popup and a new observer tied to this activity's
                // lifecycle; the previous popup's observer is removed.
                if (mCommentPopup != null) {
                    mCommentPopup.singleLiveEventreleaseContent.removeObservers(thisActivity);
                }
                CustomEditTextBottomPopup customEditTextPopup = new CustomEditTextBottomPopup(thisActivity);
                mCommentPopup = customEditTextPopup;
                SingleLiveEvent<String> singleLiveEvent = customEditTextPopup.singleLiveEventreleaseContent;
                singleLiveEvent.observe(thisActivity, new Observer<String>() {
                    @Override
                    public void onChanged(String content) {
                        // Each submitted text is sent as a new comment on this post.
                        mViewModel.requestAddComments(contentId, "1", "", content);
                    }
                });
                customEditTextPopup.showPopupWindow();
            }
        });
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Only the read-count request is made here; its result event, observed in
        // initViewObservable, starts the count and comment loads.
        mViewModel.addContentReadCount(contentId);
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.mSingleLiveEventReadCount.observe(this, new Observer() {
            @Override
            public void onChanged(Object o) {
                // Runs on each read-count event. It uses the current mPage, which is 1 when the
                // screen opens, so the first comment page loads after the read is recorded.
                mViewModel.getCountInfo(contentId);
                mViewModel.getArticleComments(mPage, contentId);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // While the publish button is visible, back only hides the keyboard and keeps the screen
        // open.
        if (mBinding.includeCommentBottom.tvPublish.getVisibility() == View.VISIBLE) {
            KeyboardUtils.hideSoftInput(mBinding.includeCommentBottom.tvPublish);
            return;
        }
        super.onBackPressed();
    }

    /**
     * The object is read back in initData as the post id, so callers must pass a String.
     */
    public static void startCommunityDetailsActivity(Activity activity, Object object) {
        CommonBundleData bundleData = new CommonBundleData();
        bundleData.setObject(object);
        ActivityUtils.startActivity(activity, CommunityDetailsActivity.class, bundleData);
    }

    /**
     * Both states are finished because either a pull-to-refresh or a load-more may have started
     * the request.
     */
    public void refreshCompleted() {
        mBinding.xRefresh.finishRefresh();
        mBinding.xRefresh.finishLoadMore();
    }

    /**
     * Like toggle for a comment. The view's tag keyed by its own id holds the like type to send,
     * and its plain tag holds the CommentRecordsEntity.
     */
    private CommentCell.OnItemClickListener mOnItemClickListener = new CommentCell.OnItemClickListener() {
        @Override
        public void onClickLike(View v) {
            final String type = (String) v.getTag(v.getId());
            final CommentRecordsEntity commentRecordsEntity = (CommentRecordsEntity) v.getTag();
            final XStateSwitchTextView xStateSwitchTextView = (XStateSwitchTextView) v;
            // Each tap gets a fresh event from the view model; the observer removes itself after
            // the first result, so observers do not pile up across taps.
            SingleLiveEvent<ResponseResult<LikesEntity>> liveEvent = mViewModel.editLikeComment(commentRecordsEntity.getCommentId(), type);
            liveEvent.observe(thisActivity, new Observer<ResponseResult<LikesEntity>>() {
                @Override
                public void onChanged(ResponseResult<LikesEntity> responseResult) {
                    if (responseResult.isSuccess()) {
                        // Sending "1" leaves the view selected and stores "2" for the next tap,
                        // and sending "2" does the reverse. For example, type "2" gives isSelected
                        // false, stores "1" and shows 取消点赞.
                        boolean isSelected = type.equals("1");
                        String likeType = isSelected ? "2" : "1";
                        xStateSwitchTextView.setTag(v.getId(), likeType);
                        // Both labels get the like count from the server, so the text is the same
                        // in either state.
                        xStateSwitchTextView.setSelectionText(responseResult.getData().getLikes());
                        xStateSwitchTextView.setUncheckedText(responseResult.getData().getLikes());
                        xStateSwitchTextView.selectedStatus(isSelected);
                        showShortToast(isSelected ? "点赞成功" : "取消点赞");
                    } else {
                        // On failure the tag and state stay unchanged and the server message is
                        // shown.
                        showShortToast(responseResult.getMsg());
                    }

                    liveEvent.removeObserver(this);
                }
            });
        }
    };

    private TopicContextCell.OnCellClickListener onCellClickListener = new TopicContextCell.OnCellClickListener() {
        @Override
        public void onLikeClick(CommunityEntity item) {
            // Sends the post's current like type; nothing in this activity updates the post's like
            // display here.
            mViewModel.editLikeArticle(item.getContentId(), item.getLikeType());
        }

        @Override
        public void onShareClick() {
            // Share only shows a short toast.
            ToastUtils.showShort("分享");
        }

        @Override
        public void onMoreClick(View view, final CommunityEntity communityEntity) {
            // Block and report need a logged-in user; otherwise login opens instead of the popup.
            if (CacheUtils.isNotLogin()) {
                ActivityUtils.startActivity(thisActivity, LoginActivity.class);
                return;
            }

            // A new popup is built on each tap and anchored to the tapped view. Block passes the
            // author's member id, and report passes the post id with "1".
            new BlackPopup(view.getContext(), new BlackPopup.onClickListener() {
                @Override
                public void onBlack() {
                    mViewModel.addMemberBlack(communityEntity.getMemberId());
                }

                @Override
                public void onReport() {
                    ShareModel.newInstance(thisActivity).showReport(communityEntity.getContentId(), "1");
                }
            }).showPopupWindow(view);
        }
    };
}
