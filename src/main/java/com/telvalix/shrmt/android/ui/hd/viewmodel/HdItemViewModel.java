/*
 * Backs one row of the interaction screen and holds either a content entry or a web shortcut,
 * depending on which constructor built it. Clicks do not navigate directly. A content click packs
 * the entry into a WebBundleData with a share button and no bottom menu, then posts it on the
 * parent's startHdContent event. A shortcut click posts an empty string on startShortcut.
 */
package com.telvalix.shrmt.android.ui.hd.viewmodel;

import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.ContentEntity;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;
import com.telvalix.shrmt.android.ui.h5.WebBundleData;

public class HdItemViewModel extends MultiItemViewModel<BaseHdViewModel> {

    public ContentEntity cntentEntity;

    public WebShortcutEntity webShortcutEntity;

    public HdItemViewModel(BaseHdViewModel viewModel) {
        super(viewModel);
    }

    public HdItemViewModel(BaseHdViewModel viewModel, ContentEntity cntentEntity) {
        super(viewModel);
        this.cntentEntity = cntentEntity;
    }

    public HdItemViewModel(BaseHdViewModel viewModel, WebShortcutEntity webShortcutEntity) {
        super(viewModel);
        this.webShortcutEntity = webShortcutEntity;
    }

    /**
     * Requires an item built with a ContentEntity. With the other constructors cntentEntity is
     * null and the getter calls throw NullPointerException.
     */
    public BindingCommand onClickHdContent = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            WebBundleData webBundleData = new WebBundleData();
            webBundleData.setDisplayRightImage(true);
            webBundleData.setRightImageType("share");
            webBundleData.setDisplayBottomMenu(false);
            // The same URL serves as both the page to open and the link to share.
            webBundleData.setUrl(cntentEntity.getUrl());
            webBundleData.setShareUrl(cntentEntity.getUrl());
            webBundleData.setDescription(cntentEntity.getSummary());
            webBundleData.setTitle(cntentEntity.getTitle());
            webBundleData.setContentEntity(cntentEntity);

            viewModel.uc.startHdContent.postValue(webBundleData);
        }

    });

    public BindingCommand onClickHdShortcut = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            viewModel.uc.startShortcut.postValue("");
        }

    });
}
