/*
 * Video details screen whose content is a fixed set of sections, built by
 * HomeVideoDetailsViewModel.initDetailsContent during the request phase. ClickViewModel is bound
 * to the layout and turns back, comment, like, collection and share taps into actions: finishing
 * the activity, opening a comment popup, flipping the view model's observable flags and sharing.
 */
package com.telvalix.shrmt.android.ui.home.video;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.home.adapter.HomeVideoAdapter;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.ActivityHomeVideoDetailsBinding;

/**
 * @描述 视屏详情
 */
public class HomeVideoDetailsActivity extends BaseActivity<ActivityHomeVideoDetailsBinding, HomeVideoDetailsViewModel> {

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_video_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public HomeVideoDetailsViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HomeVideoDetailsViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The click holder and the adapter are set as binding variables; the list items come later
        // from initDetailsContent.
        mBinding.setClickViewModel(new ClickViewModel());
        mBinding.setAdapter(new HomeVideoAdapter());
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // Fills the view model's list with the introduction, like and comment sections.
        mViewModel.initDetailsContent();
    }

    public static void startHomeVideoDetailsActivity(Activity activity) {
        // Starts the screen without extras, so nothing about a particular video is passed in.
        ActivityUtils.startActivity(activity, HomeVideoDetailsActivity.class);
    }

    /**
     * An inner class, so its commands can reach the activity and its view model; the layout binds
     * each public BindingCommand.
     */
    public class ClickViewModel {
        //返回
        public BindingCommand onClickBack = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                thisActivity.finish();
            }
        });

        //评论
        public BindingCommand onClickComment = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                new CustomEditTextBottomPopup(thisActivity).showPopupWindow();
            }
        });

        //赞
        public BindingCommand onClickLike = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Like and collection only invert the local observable flags; no request is made
                // here.
                mViewModel.observableLike.set(!mViewModel.observableLike.get());
            }
        });

        //收藏
        public BindingCommand onClickCollection = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                mViewModel.observableCollection.set(!mViewModel.observableCollection.get());
            }
        });

        //分享
        public BindingCommand onClickShare = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Shares a newly created, empty Content with the type string "2".
                ShareModel.newInstance(thisActivity).shareVideo(new Content(), "2");
            }
        });

    }
}
