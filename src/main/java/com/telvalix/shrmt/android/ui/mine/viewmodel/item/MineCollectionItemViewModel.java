/*
 * Turns one CollectRecordsEntity into a bindable list row. It copies the title and a labelled
 * collect date when built. On click it packs the record's URL and content id into a WebBundleData
 * and hands it to the parent view model's uc.startWebActivity.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.telvalix.common.entity.CollectRecordsEntity;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

public class MineCollectionItemViewModel extends MultiItemViewModel<BaseMineViewModel> {
    /**
     * The constructor reads this entity straight away, so it must be non-null, and the click
     * command reads it again later.
     */
    public CollectRecordsEntity mCollectRecordsEntity;
    public String releaseDate;

    public String content;

    public MineCollectionItemViewModel(@NonNull BaseMineViewModel viewModel,CollectRecordsEntity mCollectRecordsEntity) {
        super(viewModel);
        this.mCollectRecordsEntity=mCollectRecordsEntity;
        this.content=mCollectRecordsEntity.getTitle();
        // The collect date is put after a fixed Chinese label; a null date is rendered as the text
        // "null" by String.format.
        this.releaseDate=String.format("收藏时间:%s",mCollectRecordsEntity.getCollectDate());
    }

    /**
     * Runs on a row tap: it fills a new bundle with the URL for both loading and sharing, then
     * posts the bundle to the parent.
     */
    public BindingCommand onClickContent=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            WebBundleData mWebBundleData=new WebBundleData();
            mWebBundleData.setUrl(mCollectRecordsEntity.getUrl());
            mWebBundleData.setShareUrl(mCollectRecordsEntity.getUrl());
            mWebBundleData.setId(mCollectRecordsEntity.getContentId());
            // The fixed type "2" is sent the same way by the history row.
            mWebBundleData.setType("2");
            viewModel.uc.startWebActivity.postValue(mWebBundleData);
        }
    });
}
