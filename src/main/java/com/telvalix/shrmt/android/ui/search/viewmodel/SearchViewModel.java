/*
 * Keeps the search screen's state: the keyword, the two panel visibility fields the activity
 * switches, and the loading of history, hot words and paged results. Results go into
 * mMultiItemViewModelList, paged by startPage and pageSize from the base classes. kw remembers the
 * keyword of the last content request so that refresh and load-more repeat it. Each network call
 * observes a SingleLiveEvent and removes its observer after the first response.
 */
package com.telvalix.shrmt.android.ui.search.viewmodel;

import android.app.Application;

import androidx.databinding.ObservableField;
import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.ContentVo;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.mvvm.binding.command.BindingConsumer;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.SearchContentEntity;

import java.util.List;

public class SearchViewModel extends BaseSearchViewModel {
    public ObservableField<String> keyword = new ObservableField<>();
    public  ObservableField<Integer> contentVisibility=new ObservableField<>();
    public  ObservableField<Integer> historyVisibility=new ObservableField<>();

    /**
     * Starts empty, so a refresh before any search requests with an empty keyword.
     */
    private String kw="";

    public SearchViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * Appends the cached keywords in saved order without clearing the list first.
     */
    public void requestHistory() {
        List<String> watchList = CacheUtils.getSearchKeywords();
        for (int i = 0; i < watchList.size(); i++) {
            observableHistoryList.add(new SearchHistoryItemViewModel(this, watchList.get(i)));
        }
    }

    /**
     * showLoading true marks a new search: it clears the results and resets startPage to 1. False
     * keeps both as the caller left them.
     */
    public void requestContent(String kw, boolean showLoading) {
        this.kw=kw;
        if (showLoading) {
            mMultiItemViewModelList.clear();
            startPage = 1;
        }
        SingleLiveEvent<ResponseResult<List<ContentVo>>> liveEvent = model.postSearchContent(kw, startPage, pageSize);
        liveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<ContentVo>>>() {
            @Override
            public void onChanged(ResponseResult<List<ContentVo>> responseResult) {
                List<ContentVo> contentVoList = responseResult.getData();
                // On failure or an empty page nothing is added, but updateData and
                // refreshCompleted still run, so the screen stops its refresh and load-more
                // indicators.
                if (responseResult.isSuccess() && isNotNullList(contentVoList)) {
                    List<ContentEntity> entityList = CollectionUtils.mapList(responseResult.getData(), ContentEntity::create);
                    int index = 0;
                    for (ContentEntity entity : entityList) {
                        // index restarts at 0 for each response, so the first item of page 2 also
                        // gets position 0.
                        SearchContentItemViewModel contentItemViewModel = new SearchContentItemViewModel(SearchViewModel.this, entity, index++);
                        addData(contentItemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
                // Detaches after one delivery, so a later value on this event does not add the
                // same items again.
                liveEvent.removeObserver(this);
            }
        });
    }

    public void requestHot() {
        SingleLiveEvent<ResponseResult<List<SearchContentEntity>>> liveEvent = model.getHotWordContentList();
        liveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<SearchContentEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<SearchContentEntity>> responseResult) {
                if (responseResult.isSuccess()) {
                    List<SearchContentEntity> hotWord = responseResult.getData();
                    if (CollectionUtils.isNotEmpty(responseResult.getData())) {
                        int index = 0;
                        for (SearchContentEntity entity : hotWord) {
                            // The loop index becomes the rank, so the order of the server list
                            // sets the labels and colors.
                            observableHotList.add(new SearchHotItemViewModel(SearchViewModel.this, entity.getHotWords(), index++));
                        }
                    }
                }
                liveEvent.removeObserver(this);
            }
        });
    }

    //下拉刷新与上拉加载
    public BindingCommand onRefreshLoadMoreCommand = new BindingCommand<>(new BindingConsumer<Boolean>() {
        // true restarts at page 1 and false moves to the next page, for example 1 to 2. The list
        // is cleared in both cases, and then the stored keyword is requested.
        @Override
        public void call(Boolean refreshFlag) {
            if (refreshFlag) {
                startPage = 1;
            } else {
                startPage++;
            }
            mMultiItemViewModelList.clear();
            refreshLoadMore();
        }
    });

    /**
     * 上拉加载更多
     *
     */
    public void refreshLoadMore() {
        // Repeats the last keyword with showLoading false, so the startPage set by the command is
        // kept.
        requestContent(kw,false);
    }


}
