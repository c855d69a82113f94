/*
 * Builds a browsing-history row from a HistoryEntity: a title, plus the release date formatted as
 * a labelled year-month-day string. A tap opens the entry through the parent view model's
 * web-activity event. The entity is kept privately so that the click command can read its URL and
 * content id later.
 */
package com.telvalix.shrmt.android.ui.mine.viewmodel.item;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.TimeUtils;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.HistoryEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;
import com.telvalix.shrmt.android.ui.mine.viewmodel.BaseMineViewModel;

import java.text.SimpleDateFormat;

public class MineHistoryItemViewModel extends MultiItemViewModel<BaseMineViewModel> {

    private HistoryEntity mHistoryEntity;

    public String title;

    public String releaseDate;

    public MineHistoryItemViewModel(@NonNull BaseMineViewModel viewModel,HistoryEntity mHistoryEntity) {
        super(viewModel);
        this.mHistoryEntity=mHistoryEntity;
        this.title=mHistoryEntity.getTitle();
        // TimeUtils.date2String formats the Date with a fresh SimpleDateFormat pattern of year,
        // month and day with no time part, and the result goes after a fixed Chinese label.
        this.releaseDate=String.format("浏览时间：%s",TimeUtils.date2String(mHistoryEntity.getReleaseDate(),new SimpleDateFormat("yyyy-MM-dd")));
    }

    public BindingCommand onClickContent=new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            // Any exception while the bundle is built, such as a null getContentEntity() result,
            // is printed and nothing is posted, so the tap does nothing.
            try {
                WebBundleData mWebBundleData=new WebBundleData();
                mWebBundleData.setUrl(mHistoryEntity.getUrl());
                mWebBundleData.setShareUrl(mHistoryEntity.getUrl());
                // The id comes from the nested content entity, not from the history entity itself.
                mWebBundleData.setId(mHistoryEntity.getContentEntity().getContentId());
                mWebBundleData.setType("2");
                viewModel.uc.startWebActivity.postValue(mWebBundleData);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    });
}
