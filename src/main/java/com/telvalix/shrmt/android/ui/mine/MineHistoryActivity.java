/*
 * Screen listing the user's browsing footprints, with a title-bar clear button and the shared
 * refresh-list layout. The first request and each load-more ask MineViewModel for the history
 * list. Each refreshFinish closes refresh and load-more and shows the clear button only while the
 * list holds items. Clearing goes through a confirm dialog that wipes the stored history, empties
 * the shown list and refreshes.
 */
package com.telvalix.shrmt.android.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.shrmt.android.net.data.HistoryUtils;
import com.telvalix.common.widget.dialog.BaseDialog;
import com.telvalix.common.widget.dialog.ConfirmDialog;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebX5ViewActivity;
import com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter;
import com.telvalix.shrmt.android.ui.mine.viewmodel.MineViewModel;
import com.telvalix.shrmt.databinding.ActivityMineRefreshListBinding;

public class MineHistoryActivity extends BaseMineActivity<ActivityMineRefreshListBinding, MineViewModel> {

    /**
     * Bound to the title bar's right text; nothing is deleted unless the user confirms in the
     * dialog.
     */
    private BindingCommand onClickDelete = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            ConfirmDialog.newInstance(thisActivity).showDialog(new BaseDialog.OnDialogClickListener() {
                @Override
                public void onConfirm() {
                    // Stored history is wiped first. The bound list is then emptied so the screen
                    // shows no items at once, and the clear button is hidden since nothing is left
                    // to clear. autoRefresh then makes the layout run its refresh against the
                    // emptied history.
                    HistoryUtils.clearAll();
                    mViewModel.observableContentList.clear();
                    mBinding.includeTitleBar.tvClickRight.setVisibility(View.GONE);
                    mBinding.xSmartRefreshLayout.autoRefresh();
                }
            },"确认清空？","清空将不可恢复");
        }
    });

    @Override
    public BaseActivity.StatusBarType getStatusBarType() {
        return BaseActivity.StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.includeTitleBar.includeStatusBar.viewStatusBar;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_refresh_list;
    }

    @Override
    public MineViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(MineViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.includeTitleBar.tvTitle.setText("我的足迹");
        // The clear button gets its text and command here; refreshFinish decides its visibility
        // later.
        mBinding.includeTitleBar.tvClickRight.setText("清空");
        mBinding.includeTitleBar.setOnClickTvRight(onClickDelete);
        mBinding.includeTitleBar.setOnClickBack(onClickBack);
        mBinding.setAdapter(new MineAdapter());
    }


    @Override
    protected void initRequest() {
        super.initRequest();
        mViewModel.requestHistoryList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();

        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                mViewModel.requestHistoryList();
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // For example, after a load with 5 items the button shows; after clearing, the
                // size is 0 and it hides again.
                if(mViewModel.observableContentList.size()>0){
                    mBinding.includeTitleBar.tvClickRight.setVisibility(View.VISIBLE);
                }else {
                    mBinding.includeTitleBar.tvClickRight.setVisibility(View.GONE);
                }
                // No-more-data ends load-more for good, and finishRefresh runs either way so the
                // pull indicator stops.
                if(mViewModel.isShowNoMoreData()){
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                }else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });

        // Web page requests from the view model open in the X5 web view.
        mViewModel.uc.startWebActivity.observe(this, new Observer<WebBundleData>() {
            @Override
            public void onChanged(WebBundleData webBundleData) {
                WebX5ViewActivity.startWebViewActivity(thisActivity,webBundleData);
            }
        });
    }
}
