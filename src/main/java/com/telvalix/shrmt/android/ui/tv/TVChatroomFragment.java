/*
 * Shows the TV chat-room comment list with pull-to-refresh and a popup for writing comments, all
 * backed by a TvViewModel scoped to this fragment. initView binds the comment command and a
 * TvAdapter to the layout, and initRequest loads the comments. A refresh event from the view model
 * reloads the comments. refreshFinish closes the refresh and load-more states of the refresh
 * layout. Text sent from the popup becomes a new comment only for a logged-in user. Otherwise the
 * login screen opens.
 */
package com.telvalix.shrmt.android.ui.tv;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.bundle.BundleCreate;
import com.telvalix.shrmt.android.bundle.TvBundleData;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.login.LoginActivity;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.android.ui.tv.adapter.TvAdapter;
import com.telvalix.shrmt.android.ui.tv.viewmodel.TvViewModel;
import com.telvalix.shrmt.databinding.FragmentTvChatroomBinding;

public class TVChatroomFragment extends BaseFragment<FragmentTvChatroomBinding, TvViewModel>
        implements IAutoRefresh {

    /**
     * The arguments bundle is built from a fresh, unfilled TvBundleData.
     */
    public static TVChatroomFragment newInstance(){
        TvBundleData data = new TvBundleData();
        TVChatroomFragment fragment = new TVChatroomFragment();
        fragment.setArguments(BundleCreate.create(data));
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tv_chatroom;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public TvViewModel initViewModel() {
        // Scoped to this fragment, so the comment list state lives and dies with this fragment.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(TvViewModel.class);
    }

    /**
     * Holds the most recent popup so that its observer can be detached on the next click.
     */
    private CustomEditTextBottomPopup mCommentPopup;

    public BindingCommand onClickComment = new BindingCommand(

            new BindingAction() {
                @Override
                public void call() {
                    // A new popup and observer are created on every click. The observer is bound
                    // to this fragment's lifecycle, and the previous popup's observer is removed.
                    if (mCommentPopup != null) {
                        mCommentPopup.singleLiveEventreleaseContent.removeObservers(TVChatroomFragment.this);
                    }
                    CustomEditTextBottomPopup customEditTextBottomPopup = new CustomEditTextBottomPopup(mActivity);
                    mCommentPopup = customEditTextBottomPopup;
                    customEditTextBottomPopup.singleLiveEventreleaseContent.observe(TVChatroomFragment.this, new Observer<String>() {
                        @Override
                        public void onChanged(String s) {
                            // Checked when the text arrives, not when the popup opens, so a guest
                            // can type and is sent to log in only on sending.
                            if(CacheUtils.isNotLogin()){
                                ActivityUtils.startActivity(mActivity, LoginActivity.class);
                                return;
                            }
                            mViewModel.requestAddComments("",s);
                        }
                    });
                    customEditTextBottomPopup.showPopupWindow();
                }
            }
    );

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setOnClickComment(onClickComment);
        mBinding.setAdapter(new TvAdapter());
    }

    @Override
    public void initRequest() {
        super.initRequest();
        // The comment load runs after the base class request setup.
        mViewModel.requestCommentCotent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // Any refresh event re-runs the whole initRequest, including the base class step.
        mViewModel.uc.onClickFollowRefreshLoad.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                initRequest();
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The footer shows the no-more-data state when the view model says so, and
                // otherwise just ends loading. The pull-down refresh is finished in both cases.
                if(mViewModel.isShowNoMoreData()){
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else{
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    @Override
    public void autoRefresh() {
        // Lets a parent trigger a refresh, for example TVFragment forwarding to its current tab.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }
}
