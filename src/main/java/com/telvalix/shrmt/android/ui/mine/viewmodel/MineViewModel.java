/*
 * Builds and updates the rows of the mine screen and its content lists. initMineData turns a JSON
 * asset into row view models and stores each one in mItemViewModelMap by id. updateUserInfo and
 * requestUserDashboard later use that map to rewrite the header row ("0") and the comment row
 * ("2") in place. Each list method fetches one page, from the repository or, for history, from
 * local storage. It wraps every record in an item view model tagged with a MineAdapter type, then
 * calls updateData and refreshCompleted.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.lifecycle.Observer;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvalix.common.android.api.protocol.MyMessageListVo;
import com.telvalix.common.android.api.protocol.UserDashboardVo;
import com.telvalix.common.android.api.protocol.UserVo;
import com.telvalix.common.entity.CollectEntity;
import com.telvalix.common.entity.CollectRecordsEntity;
import com.telvalix.common.entity.CommentRecordsEntity;
import com.telvalix.common.entity.MyCommentEntity;
import com.telvalix.common.entity.UserEntity;
import com.telvalix.common.utils.ApplicationHolder;
import com.telvalix.common.utils.CacheUtils;
import com.telvalix.common.utils.CollectionUtils;
import com.telvalix.common.utils.FileUtils;
import com.telvalix.common.utils.PhoneUtils;
import com.telvalix.common.utils.blankj.StringUtils;
import com.telvalix.common.utils.rxjava.RxjavaUtis;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.base.ResponseResult;
import com.telvalix.mvvm.bus.event.SingleLiveEvent;
import com.telvalix.shrmt.R;
import com.telvalix.shrmt.android.entity.MineEntity;
import com.telvalix.shrmt.android.net.RepositoryModel;
import com.telvalix.shrmt.android.net.data.HistoryUtils;
import com.telvalix.shrmt.android.net.entity.CommunityEntity;
import com.telvalix.shrmt.android.net.entity.HistoryEntity;
import com.telvalix.shrmt.android.net.entity.MyMessageEntity;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCollectionItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineCommentItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineHistoryItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineMsgItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineRecyclerViewItemViewModel;
import com.telvalix.shrmt.android.ui.mine.viewmodel.item.MineReleaseItemViewModel;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter.LAYOUT_STYLE_CONTENT_MINE_COLLECT;
import static com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter.LAYOUT_STYLE_CONTENT_MINE_COMMENT;
import static com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter.LAYOUT_STYLE_CONTENT_MINE_HISTORY;
import static com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter.LAYOUT_STYLE_CONTENT_MINE_MSG;
import static com.telvalix.shrmt.android.ui.mine.adapter.MineAdapter.LAYOUT_STYLE_CONTENT_MINE_RELEASE;

public class MineViewModel extends BaseMineViewModel {
    //缓存map
    private Map<String, MultiItemViewModel> mItemViewModelMap = new HashMap<>();
    /**
     * Posted with null after a successful user fetch, only when the new user entity reports
     * isModifyUserName.
     */
    public SingleLiveEvent updateUserInfoSuccess = new SingleLiveEvent<>();
    /**
     * Posted with null when requestModifyUserInfo succeeds.
     */
    public SingleLiveEvent<Void> modifyUserNameSuccess = new SingleLiveEvent<>();

    public MineViewModel(Application application, RepositoryModel model) {
        super(application, model);
    }

    /**
     * 初始化我的数据
     */
    public void initMineData() {
        //从本地文件中读取数据
        String jsonStr = FileUtils.readAssetsFile(ApplicationHolder.getContext(),
                getApplication().getString(R.string.assets_mine), "UTF-8");
        // The TypeToken subclass keeps the generic List<MineEntity> type at runtime, which Gson
        // needs to build MineEntity objects instead of generic maps.
        List<MineEntity> mineEntityList = new Gson().fromJson(jsonStr, new TypeToken<List<MineEntity>>() {
        }.getType());
        // Rows are appended to observableContentList, which this method never clears, so each call
        // adds a full new set.
        for (MineEntity itemEntity : mineEntityList) {
            // An entry without recyclerViewItemLayoutStyle becomes one row typed by its own
            // itemLayoutStyle. An entry with that style becomes one row that holds its mineList
            // children.
            if (TextUtils.isEmpty(itemEntity.getRecyclerViewItemLayoutStyle())) {
                MineItemViewModel viewModel = new MineItemViewModel(this, itemEntity);
                viewModel.multiItemType(itemEntity.getItemLayoutStyle());
                observableContentList.add(viewModel);
                // Rows are registered by MineEntity id, and a repeated id replaces the earlier
                // entry in the map. Before this method runs, lookups by id find nothing, so header
                // updates are skipped.
                mItemViewModelMap.put(itemEntity.getId(), viewModel);
            } else {
                //说明存在RecyclerView了 -> 将数据塞入到recyclerview列表当中
                ObservableList<MultiItemViewModel> mineMultiItemViewModelList = new ObservableArrayList<>();
                List<MineEntity> mineByFunctionList = itemEntity.getMineList();
                for (MineEntity entity : mineByFunctionList) {
                    MineItemViewModel viewModel = new MineItemViewModel(this, entity);
                    // Children take the parent's itemLayoutStyle, not their own, so all children
                    // of one entry share a layout. The wrapper row takes the parent's
                    // recyclerViewItemLayoutStyle.
                    viewModel.multiItemType(itemEntity.getItemLayoutStyle());
                    mineMultiItemViewModelList.add(viewModel);
                    // Children are registered by their own ids, so updates by id also reach rows
                    // inside the nested list.
                    mItemViewModelMap.put(entity.getId(), viewModel);
                }
                MineRecyclerViewItemViewModel recyclerViewItemViewModel = new MineRecyclerViewItemViewModel(this, mineMultiItemViewModelList);
                recyclerViewItemViewModel.multiItemType(itemEntity.getRecyclerViewItemLayoutStyle());
                observableContentList.add(recyclerViewItemViewModel);
            }
        }
    }

    /**
     * 用户相关数据信息
     */
    public void updateUserInfo() {
        // When logged in, the user is fetched with the cached token. When logged out, the header
        // is reset locally with no request.
        if (CacheUtils.isLogin()) {
            model.postUserInfo(CacheUtils.getAccessToken())
                    .observe(getLifecycleProvider(), new Observer<ResponseResult<UserVo>>() {
                        @Override
                        public void onChanged(ResponseResult<UserVo> result) {
                            // A failed response changes nothing.
                            if (result.isSuccess()) {
                                UserEntity entity = UserEntity.create(result.getData());
                                // The fresh user is saved through the repository before any row
                                // changes.
                                MineViewModel.this.model.saveUserEntity(entity);
                                if (entity.isModifyUserName()) {
                                    updateUserInfoSuccess.postValue(null);
                                }
                                // From here the local named model, the header row under id "0",
                                // hides the repository field. Its entity is edited in place and
                                // handed back with setMineEntity, and the mobile number passes
                                // through PhoneUtils.settingphone before display.
                                MineItemViewModel model = (MineItemViewModel) mItemViewModelMap.get("0");
                                if (model != null) {
                                    MineEntity headerEntity = model.getObservableContent().get();
                                    headerEntity.setUserImageUrl(entity.getAvatarUrl());
                                    headerEntity.setUserNmae(entity.getNickname());
                                    headerEntity.setUserPhone(PhoneUtils.settingphone(entity.getMobile()));
                                    model.setMineEntity(headerEntity);
                                    // Counts are requested only after a successful user fetch that
                                    // found the header row, so the dashboard call is chained to
                                    // this one.
                                    requestUserDashboard();
                                }
                            }
                        }
                    });
        } else {
            MineItemViewModel model = (MineItemViewModel) mItemViewModelMap.get("0");
            if (model != null) {
                // The logged-out header keeps only the history count, which comes from local
                // storage.
                MineEntity entity = model.getObservableContent().get();
                entity.resetUserInfo();
                entity.setNum1(String.valueOf(HistoryUtils.totalCount()));
                model.setMineEntity(entity);
            }
        }
    }

    /**
     * 获取用户相关统计信息
     */
    public void requestUserDashboard() {
        // Does nothing when logged out, because updateUserInfo handles that case.
        if (CacheUtils.isLogin()) {
            model.postUserDashboard(CacheUtils.getAccessToken())
                    .observe(getLifecycleProvider(), new Observer<ResponseResult<UserDashboardVo>>() {
                        @Override
                        public void onChanged(ResponseResult<UserDashboardVo> result) {
                            if (result.isSuccess()) {
                                UserDashboardVo userDashboardVo = result.getData();
                                //更新Item数据
                                MineItemViewModel headerItem = (MineItemViewModel) mItemViewModelMap.get("0");
                                //评论Item
                                MineItemViewModel commentItem = (MineItemViewModel) mItemViewModelMap.get("2");
                                if (headerItem != null) {
                                    MineEntity entity = headerItem.getObservableContent().get();
                                    // Num1 is the only count taken from local history instead of
                                    // the response. Each server count goes through parseInteger
                                    // with 0 as its default and is turned back into text.
                                    entity.setNum1(String.valueOf(HistoryUtils.totalCount()));//从本地获取历史记录
                                    entity.setNum2(String.valueOf(StringUtils.parseInteger(userDashboardVo.getCollectCount(), 0)));
                                    entity.setNum3(String.valueOf(StringUtils.parseInteger(userDashboardVo.getFocusCount(), 0)));
                                    entity.setNum4(String.valueOf(StringUtils.parseInteger(userDashboardVo.getPointCount(), 0)));
                                    headerItem.setMineEntity(entity);
                                }
                                if (commentItem != null) {
                                    MineEntity entity = commentItem.getObservableContent().get();
                                    // The comment row under id "2" shows the comment count. If
                                    // initMineData did not register either row, that row is
                                    // skipped.
                                    entity.setCommonNum(String.valueOf(StringUtils.parseInteger(userDashboardVo.getCommentCount(), 0)));
                                    commentItem.setMineEntity(entity);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * 获取发布内容列表
     */
    public void getReleaseContentList() {
        // Loads the page held in the inherited startPage, which onRefreshLoadMoreCommand resets or
        // advances, with the inherited pageSize.
        SingleLiveEvent<ResponseResult<List<CommunityEntity>>> singleLiveEvent = model.getReleaseContentList(model.getAccessToken(), startPage, pageSize);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<List<CommunityEntity>>>() {
            @Override
            public void onChanged(ResponseResult<List<CommunityEntity>> result) {
                List<CommunityEntity> list = result.getData();
                // Rows are added only for a successful, non-empty page. Each is tagged
                // LAYOUT_STYLE_CONTENT_MINE_RELEASE, so MineAdapter picks
                // item_mine_style_content_release.
                if (result.isSuccess() && isNotNullList(list)) {
                    for (CommunityEntity entity : list) {
                        MineReleaseItemViewModel multiItemViewModel = new MineReleaseItemViewModel(MineViewModel.this, entity);
                        multiItemViewModel.multiItemType(LAYOUT_STYLE_CONTENT_MINE_RELEASE);
                        addData(multiItemViewModel, false);
                    }
                }
                // updateData and refreshCompleted also run for failures and empty pages, so the
                // refresh state and loading dialog end on every response.
                updateData();
                refreshCompleted();
                // The observer removes itself after the first result, so this callback handles
                // exactly one response.
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 获取评论内容列表
     */
    public void getCommentContentList() {
        SingleLiveEvent<ResponseResult<MyCommentEntity>> singleLiveEvent = model.getCommentContentList(model.getAccessToken(), startPage, pageSize);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<MyCommentEntity>>() {
            @Override
            public void onChanged(ResponseResult<MyCommentEntity> result) {
                MyCommentEntity list = result.getData();
                // Records are read only from a non-null wrapper, and a null records list then
                // means nothing to add.
                List<CommentRecordsEntity> records = list != null ? list.getRecords() : null;
                if (result.isSuccess() && isNotNullList(records)) {
                    for (CommentRecordsEntity entity : records) {
                        MineCommentItemViewModel multiItemViewModel = new MineCommentItemViewModel(MineViewModel.this, entity);
                        multiItemViewModel.multiItemType(LAYOUT_STYLE_CONTENT_MINE_COMMENT);
                        addData(multiItemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 获取收藏内容列表
     *
     * @param pageNo
     */
    public void getCollectionContentList(int pageNo) {
        // Unlike the other paged lists, the page number comes from the caller and the page size is
        // fixed at 10 instead of pageSize.
        SingleLiveEvent<ResponseResult<CollectEntity>> singleLiveEvent = model.getCollectionContentList(model.getAccessToken(), pageNo, 10);
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<CollectEntity>>() {
            @Override
            public void onChanged(ResponseResult<CollectEntity> result) {
                CollectEntity list = result.getData();
                List<CollectRecordsEntity> records = list != null ? list.getRecords() : null;
                if (result.isSuccess() && isNotNullList(records)) {
                    for (CollectRecordsEntity entity : records) {
                        MineCollectionItemViewModel multiItemViewModel = new MineCollectionItemViewModel(MineViewModel.this, entity);
                        multiItemViewModel.multiItemType(LAYOUT_STYLE_CONTENT_MINE_COLLECT);
                        addData(multiItemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }

    /**
     * 分页获取历史记录
     */
    public void requestHistoryList() {
        // History is read locally: the subscribe step loads one page from HistoryUtils with
        // startPage and pageSize, and the consumer below builds the rows. No observer is attached,
        // so there is none to remove.
        RxjavaUtis.newThread(new ObservableOnSubscribe<List<HistoryEntity>>() {
            @Override
            public void subscribe(ObservableEmitter<List<HistoryEntity>> emitter) throws Exception {
                emitter.onNext(HistoryUtils.readHistoryList(startPage, pageSize));
            }
        }, new Consumer<List<HistoryEntity>>() {
            @Override
            public void accept(List<HistoryEntity> list) throws Exception {
                if (isNotNullList(list)) {
                    for (HistoryEntity entity : list) {
                        MineHistoryItemViewModel multiItemViewModel = new MineHistoryItemViewModel(MineViewModel.this, entity);
                        multiItemViewModel.multiItemType(LAYOUT_STYLE_CONTENT_MINE_HISTORY);
                        addData(multiItemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void requestMineMsgContentList() {
        SingleLiveEvent<ResponseResult<MyMessageListVo>> singleLiveEvent = model.getMsgContentList(model.getAccessToken());
        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult<MyMessageListVo>>() {
            @Override
            public void onChanged(ResponseResult<MyMessageListVo> result) {
                MyMessageListVo list = result.getData();
                // Messages take no paging arguments. getMessageList is used as a raw List, so
                // mapList with MyMessageEntity::create yields plain Objects, and each is cast back
                // to MyMessageEntity.
                List records = list != null ? list.getMessageList() : null;
                if (result.isSuccess() && isNotNullList(records)) {
                    for (Object item : CollectionUtils.mapList(records, MyMessageEntity::create)) {
                        MyMessageEntity entity = (MyMessageEntity) item;
                        MineMsgItemViewModel multiItemViewModel = new MineMsgItemViewModel(MineViewModel.this, entity);
                        multiItemViewModel.multiItemType(LAYOUT_STYLE_CONTENT_MINE_MSG);
                        addData(multiItemViewModel, false);
                    }
                }
                updateData();
                refreshCompleted();
                singleLiveEvent.removeObserver(this);
            }
        });
    }


    /**
     * 修改用戶信息
     *
     * @param userName 用户昵称
     */
    public void requestModifyUserInfo(String userName) {
        // The dialog shown here is dismissed in the callback, whatever the outcome.
        showLoadingDialog();
        // Only the nickname is sent, and the other nine arguments are null.
        SingleLiveEvent<ResponseResult> singleLiveEvent = model.postModifyUserInfo(userName,
                null, null, null,
                null, null, null,
                null, null, null);

        singleLiveEvent.observe(getLifecycleProvider(), new Observer<ResponseResult>() {
            @Override
            public void onChanged(ResponseResult responseResult) {
                // Success only posts modifyUserNameSuccess, while failure shows the server message
                // as a toast.
                if (responseResult.isSuccess()) {
                    modifyUserNameSuccess.postValue(null);
                } else {
                    showShortToast(responseResult.getMsg());
                }
                singleLiveEvent.removeObserver(this);
                dismissLoadingDialog();
            }
        });
    }
}
