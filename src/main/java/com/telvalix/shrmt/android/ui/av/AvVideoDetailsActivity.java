/*
 * Video details screen backed by AvVideoDetailsViewModel. It loads its content in initRequest and
 * exposes a ClickViewModel whose commands the layout binds for back, comment, like, collection and
 * share. Like and collection only flip observable flags on the view model, and comment opens a
 * bottom edit popup. Sharing, from either the button or the view model's showShare event, opens
 * the share sheet for a new empty Content with the string "2".
 */
package com.telvalix.shrmt.android.ui.av;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.entity.Content;
import com.telvalix.common.utils.ActivityUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.av.adapter.AvAdapter;
import com.telvalix.shrmt.android.ui.av.viewmodel.AvVideoDetailsViewModel;
import com.telvalix.shrmt.android.ui.h5.CustomEditTextBottomPopup;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.ActivityAvVideoDetailsBinding;

public class AvVideoDetailsActivity extends BaseActivity<ActivityAvVideoDetailsBinding, AvVideoDetailsViewModel> {

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_av_video_details;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public AvVideoDetailsViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(AvVideoDetailsViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setAdapter(new AvAdapter());
        // As an inner class, ClickViewModel's commands use this activity's thisActivity and
        // mViewModel at the moment they run.
        mBinding.setClickViewModel(new ClickViewModel());
    }

    @Override
    protected void initRequest() {
        super.initRequest();
        // The view model fills the details itself, since startAvVideoDetailsActivity passes no
        // bundle.
        mViewModel.initDetailsContent();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.showShare.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                //show the share window
                ShareModel.newInstance(thisActivity).shareVideo(new Content(), "2");
            }
        });
    }

    /**
     * start the activity
     * @param context Activity
     */
    public static void startAvVideoDetailsActivity(Activity context) {
        // No bundle argument is passed, unlike the list screen's starter.
        ActivityUtils.startActivity(context, AvVideoDetailsActivity.class);
    }

    public class ClickViewModel {
        //返回事件
        public BindingCommand onClickBack = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                thisActivity.finish();
            }
        });

        //点击评论
        public BindingCommand onClickComment = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                //弹出编辑框
                new CustomEditTextBottomPopup(thisActivity).showPopupWindow();
            }
        });

        //点赞
        public BindingCommand onClickLike = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Only the view model's observable like flag is toggled by this call, and anything
                // bound to it updates.
                mViewModel.observableLike.set(!mViewModel.observableLike.get());
            }
        });

        //收藏
        public BindingCommand onClickCollection = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                // Toggles the collection flag the same way as the like command.
                mViewModel.observableCollection.set(!mViewModel.observableCollection.get());
            }
        })  ;

        //分享
        public BindingCommand onClickShare = new BindingCommand<>(new BindingAction() {
            @Override
            public void call() {
                //show the share window
                ShareModel.newInstance(thisActivity).shareVideo(new Content(), "2");
            }
        });
    }
}
