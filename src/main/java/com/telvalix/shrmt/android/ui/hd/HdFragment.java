/*
 * Hot-activity list tab (热点活动) backed by HdViewModel. On request it loads a scrolling text strip
 * and the activity list. Tapping a text item opens a web page with the bottom menu hidden, and
 * startHdContent events open a web page from the posted WebBundleData. Pull-to-refresh and
 * load-more come from refreshLoadingMore, and refreshFinish closes both indicators. It implements
 * IAutoRefresh, so autoRefresh triggers a refresh from outside.
 */
package com.telvalix.shrmt.android.ui.hd;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.mvvm.base.BaseFragment;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.hd.adapter.HdAdapter;
import com.telvalix.shrmt.android.ui.hd.viewmodel.HdViewModel;
import com.telvalix.shrmt.android.ui.main.IAutoRefresh;
import com.telvalix.shrmt.databinding.FragmentHdBinding;

/**
 * 热点活动
 */
public class HdFragment extends BaseFragment<FragmentHdBinding, HdViewModel> implements IAutoRefresh {

    public static HdFragment newInstance() {
        return new HdFragment();
    }

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.TRANSPARENT;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_hd;
    }

    @Override
    public boolean getStatusBarThemeMode() {
        return false;
    }

    @Override
    public HdViewModel initViewModel() {
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(HdViewModel.class);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        mBinding.setAdapter(new HdAdapter());
        // The scrolling-text click command is the onClickTextScrolling field, bound as a variable
        // of the layout.
        mBinding.setOnClickTextScrolling(onClickTextScrolling);
    }

    @Override
    public void initRequest() {
        super.initRequest();
        mViewModel.requestHdScrollingTextContentList();
        // The scrolling text is requested before the activity list. The list request is the one
        // that load-more repeats.
        mViewModel.requestHdContentList();
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        mViewModel.uc.startHdContent.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object webBundleData) {
                WebViewActivityUtils.startWebViewActivity(mActivity, (WebBundleData) webBundleData);
            }
        });
        // For true (a refresh), the shortcut list is cleared and initRequest runs again, which
        // refetches both the text and the list. For false (load more), only the next list request
        // is made.
        mViewModel.uc.refreshLoadingMore.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isRefresh) {
                if(isRefresh){
                    mViewModel.observableShortcutList.clear();
                    initRequest();
                } else {
                    mViewModel.requestHdContentList();
                }
            }
        });

        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean success) {
                // The view model decides whether more data exists. If not, the load-more footer is
                // closed in no-more-data state so it stops asking. The refresh header is closed in
                // either case, and the success flag is not read.
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
    }

    public BindingCommand<ContentEntity> onClickTextScrolling = new BindingCommand<>(new BindingConsumer<ContentEntity>() {
        @Override
        public void call(ContentEntity entity) {
            // The literal "2" is passed as the second argument to WebBundleData.create, and the
            // bottom menu is turned off before the web page opens.
            WebBundleData webBundleData = WebBundleData.create(entity, "2");
            webBundleData.setDisplayBottomMenu(false);
            WebViewActivityUtils.startWebViewActivity(mActivity, webBundleData);
        }
    });

    /**
     * 自动刷新
     */
    @Override
    public void autoRefresh() {
        // This is called through IAutoRefresh and starts the refresh layout's own refresh, which
        // in turn leads to the refreshLoadingMore handling above.
        mBinding.xSmartRefreshLayout.autoRefreshs();
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

}
