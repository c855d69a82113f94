/*
 * Backs the live list screen. It loads the columns, one column's page of lives and the rank page,
 * and turns the records into LiveItemViewModel rows. Each request detaches its observer after one
 * response. The page and rank loaders call updateData and refreshCompleted whether or not the
 * request succeeded, and the rank numbering is carried across pages in index.
 */
package com.telvalix.shrmt.android.ui.live.viewmodel;

import android.app.Application;

import androidx.lifecycle.Observer;

import com.telvalix.common.android.api.protocol.LivePageVo;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.entity.LiveColumsEntity;
import com.telvalix.shrmt.android.net.entity.LivePageEntity;

import java.util.List;

public class LiveViewModel extends BaseLiveViewModel {

    public SingleLiveEvent<List<LiveColumsEntity>> singleLiveColumsEvent = new SingleLiveEvent<>();

    public SingleLiveEvent<List<LivePageVo.RecordsBean>> singleLiveRankEvent = new SingleLiveEvent<>();
    /**
     * Next rank value for a list row, passed as the 0-based position. It starts at 3 because the
     * first three records of page 1 are not turned into rows, and it keeps growing across later
     * pages.
     */
    private int index = 3;


    public LiveViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }


    /**
     * 获取直播栏目
     */
    public void postLiveColums() {
        SingleLiveEvent<ResponseResult<List<LiveColumsEntity>>> singleLiveEvent = model.postLiveColums();
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<LiveColumsEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<LiveColumsEntity>> s) {
                if (s.isSuccess()) {
                    List<LiveColumsEntity> result = s.getData();
                    singleLiveColumsEvent.postValue(result);
                    // The refresh end is posted only on success, unlike the page loaders below,
                    // which always call refreshCompleted.
                    uc.refreshFinish.postValue(null);
                }
                singleLiveEvent.removeObserver(this);
            }
        });

    }


    /**
     * 获取直播页面数据
     *
     * @param columnsId 栏目ID
     */
    public void postLivePage(int columnsId) {
        // Rows get their position within this page, so their labels restart at "1" on every call.
        SingleLiveEvent<ResponseResult<LivePageEntity>> singleLiveEvent = model.postLivePage(columnsId, 1, startPage);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageEntity>>() {
            @Override
            public void onChanged(ResponseResult<LivePageEntity> s) {
                if (s.isSuccess()) {
                    LivePageEntity result = s.getData();
                    if (result != null && isNotNullList(result.getRecords())) {
                        for (int i = 0; i < result.getRecords().size(); i++) {
                            LivePageVo.RecordsBean r = result.getRecords().get(i);
                            LiveItemViewModel itemVM = new LiveItemViewModel(LiveViewModel.this, r, i);
                            addData(itemVM, false);
                        }
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }


    /**
     * 排行榜
     */
    public void postLivePageRank() {
        SingleLiveEvent<ResponseResult<LivePageEntity>> singleLiveEvent = model.postLivePage(-1, 2, startPage);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<LivePageEntity>>() {
            @Override
            public void onChanged(ResponseResult<LivePageEntity> s) {
                if (s.isSuccess()) {
                    LivePageEntity result = s.getData();
                    if (result != null && isNotNullList(result.getRecords())) {
                        int i = 0;
                        // 第一页的前 3 条交给排行榜头部展示
                        if (startPage == 1) {
                            index = 3;
                            // The event carries the whole first page, not just the first three
                            // records.
                            singleLiveRankEvent.postValue(result.getRecords());
                            i = 3;
                        }

                        // For example, page 1 with 10 records makes rows from records 3 to 9
                        // labeled "4" to "10" and leaves index at 10. If startPage is later above
                        // 1, a page of 10 continues with "11" to "20". A first page of three or
                        // fewer records adds no rows.
                        for (; i < result.getRecords().size(); i++) {
                            LivePageVo.RecordsBean r = result.getRecords().get(i);
                            LiveItemViewModel itemVM = new LiveItemViewModel(LiveViewModel.this, r, index);
                            addData(itemVM, false);
                            index++;
                        }
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }


}
