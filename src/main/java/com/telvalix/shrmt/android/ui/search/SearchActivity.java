/*
 * Runs the search screen. On start it loads saved keywords into the history list, builds one chip
 * view per keyword, asks for hot words and shows the history panel. A search can start from the
 * search button, a history chip, a history item or a hot-word item. Each one moves the keyword to
 * the front of the history, hides the keyboard, switches to the results panel and asks the view
 * model for the first page. History lives in the view model's observableHistoryList, and
 * updateLineBreak both saves it through CacheUtils and redraws the chips, so each change to that
 * list is followed by that call. The view model reports back through the uc events observed in
 * initViewObservable: the end of a refresh, opening a web page and sharing.
 */
package com.telvalix.shrmt.android.ui.search;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.telvalix.common.utils.CacheUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.mvvm.base.BaseActivity;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.BR;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.AppViewModelFactory;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.h5.WebViewActivityUtils;
import com.telvalix.shrmt.android.ui.search.adapter.SearchContentAdapter;
import com.telvalix.shrmt.android.ui.search.adapter.SearchHistoryAdapter;
import com.telvalix.shrmt.android.ui.search.adapter.SearchHotAdapter;
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchHistoryItemViewModel;
import com.telvalix.shrmt.android.ui.search.viewmodel.SearchViewModel;
import com.telvalix.shrmt.android.ui.share.ShareData;
import com.telvalix.shrmt.android.ui.share.ShareModel;
import com.telvalix.shrmt.databinding.ActivitySearchBinding;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<ActivitySearchBinding, SearchViewModel> {
    /**
     * Upper bound on history entries; updateHistoryList drops the entry at this index when an
     * insert pushes the list past it.
     */
    private static final int MAX_HISTORY_SIZE = 10;
    /**
     * Keyword of the latest search, copied from the view model's keyword field or set by refresh.
     */
    private String mKeyword;

    @Override
    public StatusBarType getStatusBarType() {
        return StatusBarType.VIEW;
    }

    @Override
    public View getStatusBarView() {
        return mBinding.viewStatusBar;
    }

    //ViewModel init
    @Override
    public SearchViewModel initViewModel() {
        // A factory is needed because SearchViewModel has no no-argument constructor; it takes an
        // Application and a RepositoryModel.
        return ViewModelProviders.of(this, AppViewModelFactory.getInstance()).get(SearchViewModel.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mBinding.setHistoryAdapter(new SearchHistoryAdapter());
        mBinding.setContentAdapter(new SearchContentAdapter());
        mBinding.setHotAdapter(new SearchHotAdapter());
        // requestHistory must run before updateLineBreak, which builds the chips from the filled
        // list and writes the same keywords back to the cache.
        this.mViewModel.requestHistory();
        updateLineBreak(mViewModel.observableHistoryList);
        // Hot words arrive later through an observer that appends to observableHotList.
        this.mViewModel.requestHot();
        // The screen always opens on the history panel, with results hidden.
        mViewModel.contentVisibility.set(View.GONE);
        mViewModel.historyVisibility.set(View.VISIBLE);
        mBinding.setClickViewModel(new ClickViewModel());
    }

    /**
     * Reads the keyword from the view model rather than from a parameter, so callers set the input
     * text first. An empty or null keyword only shows a toast. Otherwise it records the keyword,
     * then calls requestContent with showLoading true, which clears earlier results and resets
     * paging to page 1.
     */
    private void requestSearch() {
        mKeyword = mViewModel.keyword.get();
        if (!TextUtils.isEmpty(mKeyword) && mKeyword.length() >= 1) {
            updateHistoryList(mKeyword);
            KeyboardUtils.hideSoftInput(this);
            toggleContainer(false);
            this.mViewModel.requestContent(mKeyword, true);
        } else {
            showLongToast("关键词过短");
        }
    }

    /**
     * Keeps the two panels exclusive: whichever one is shown, the other is set to GONE.
     */
    private void toggleContainer(boolean showHistory) {
        if (showHistory) {
            mViewModel.historyVisibility.set(View.VISIBLE);
            mViewModel.contentVisibility.set(View.GONE);
        } else {
            mViewModel.historyVisibility.set(View.GONE);
            mViewModel.contentVisibility.set(View.VISIBLE);
        }
    }

    @Override
    public void initViewObservable() {
        super.initViewObservable();
        // The posted value is the keyword string sent by SearchHistoryItemViewModel. It is written
        // into the input with the cursor at the end, and the results are scrolled to the top
        // before requestSearch reads the keyword and runs the search.
        mViewModel.uc.onClickHistoryItem.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String keyWord = (String) o;
                updateHistoryList(keyWord);
                mBinding.etInput.setText(keyWord);
                mBinding.etInput.setSelection(keyWord.length());
                refresh(keyWord);
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                requestSearch();
            }
        });
        // Same path as a history click, fed by SearchHotItemViewModel; a hot word also enters the
        // history.
        mViewModel.uc.onClickHotItem.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                String keyWord = (String) o;
                updateHistoryList(keyWord);
                mBinding.etInput.setText(keyWord);
                mBinding.etInput.setSelection(keyWord.length());
                refresh(keyWord);
                KeyboardUtils.hideSoftInput(SearchActivity.this);
                requestSearch();
            }
        });
        // Fired by refreshCompleted. The Boolean is ignored, and isShowNoMoreData decides whether
        // load-more ends with or without the no-more-data state. The pull-to-refresh animation is
        // always ended.
        mViewModel.uc.refreshFinish.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (mViewModel.isShowNoMoreData()) {
                    mBinding.xSmartRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBinding.xSmartRefreshLayout.finishLoadMore();
                }
                mBinding.xSmartRefreshLayout.finishRefresh();
            }
        });
        mViewModel.uc.startWebView.observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                // The bundle comes from SearchContentItemViewModel.onClickContent.
                WebViewActivityUtils.startWebViewActivity(SearchActivity.this, (WebBundleData) o, false);
            }
        });

        mViewModel.uc.showShare.observe(this, new Observer<ShareData>() {
            @Override
            public void onChanged(ShareData shareData) {
                ShareModel.newInstance(thisActivity).shareUrl(shareData);
            }
        });
    }

    /**
     * Blank keywords are ignored. The new entry goes to index 0, then a backward walk down to
     * index 1 removes older entries with the same text; walking backward keeps the indexes not yet
     * visited valid. Example: [a, b, c] with b gives [b, a, b, c], then index 2 is removed,
     * leaving [b, a, c]. One insert adds at most one entry, so removing a single item at
     * MAX_HISTORY_SIZE is enough.
     */
    private void updateHistoryList(String keyWord) {
        if (StringUtils.isNotBlank(keyWord)) {
            ObservableList<MultiItemViewModel> historyList = mViewModel.observableHistoryList;
            historyList.add(0, new SearchHistoryItemViewModel(mViewModel, keyWord));
            for (int i = historyList.size() - 1; i > 0; i--) {
                if (StringUtils.equals(keyWord, ((SearchHistoryItemViewModel) historyList.get(i)).str)) {
                    historyList.remove(i);
                }
            }
            if (historyList.size() > MAX_HISTORY_SIZE) {
                historyList.remove(MAX_HISTORY_SIZE);
            }
            updateLineBreak(historyList);
        }
    }

    /**
     * Every element is cast to SearchHistoryItemViewModel, so the list must hold only that type.
     * The keywords are saved first, then all chips are removed and one is inflated per keyword,
     * with no parent. Each click listener keeps this call's list and its own index, so a chip
     * always searches the keyword it shows until the next rebuild.
     */
    private void updateLineBreak(ObservableList<MultiItemViewModel> watchList) {
        final List<String> list = new ArrayList<>();
        for (int i = 0; i < watchList.size(); i++) {
            list.add(((SearchHistoryItemViewModel) watchList.get(i)).str);
        }
        CacheUtils.putSearchKeywords(list);
        mBinding.blSearchHistory.removeAllViews();
        for (int i = 0; i < list.size(); i++) {
            FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(this).inflate(R.layout.item_search_history_item, null);
            ((TextView)frameLayout.findViewById(R.id.tv_content)).setText(list.get(i));
            final int finalI = i;
            frameLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String keyWord = list.get(finalI);
                    updateHistoryList(keyWord);
                    mBinding.etInput.setText(keyWord);
                    mBinding.etInput.setSelection(keyWord.length());
                    refresh(keyWord);
                    KeyboardUtils.hideSoftInput(SearchActivity.this);
                    requestSearch();
                }
            });
            mBinding.blSearchHistory.addView(frameLayout);
        }
    }

    /**
     * Does not start a request; callers follow it with requestSearch.
     */
    public void refresh(String keyWord) {
        mKeyword = keyWord;
        //刷新时将列表滑动到顶部
        mBinding.xSmartRefreshLayout.getEmptyRecyclerView().scrollToPosition(0);
    }

    /**
     * Inner class so its commands can reach the activity's view model, toggleContainer and finish.
     */
    public class ClickViewModel {
        //点击返回
        public BindingCommand onClickFinish = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                //显示搜索结果时返回历史记录，否则关闭页面
                if (mViewModel.contentVisibility.get() == View.VISIBLE) {
                    toggleContainer(true);
                } else {
                    finish();
                }
            }
        });

        //点击搜索按钮
        public BindingCommand onClickSearch = new BindingCommand(new BindingAction() {
            @Override
            public void call() {
                // Same checks as the other entry points; an empty keyword only shows a toast.
                requestSearch();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }
}
