/*
 * Row model for the news page that carries one shortcut entry for binding, plus a click command.
 * The caller tags each instance with its multi-item layout type.
 */
package com.telvalix.shrmt.android.ui.home.news;

import com.telvalix.mvvm.base.BaseViewModel;
import com.telvalix.mvvm.base.MultiItemViewModel;
import com.telvalix.mvvm.binding.command.BindingAction;
import com.telvalix.mvvm.binding.command.BindingCommand;
import com.telvalix.shrmt.android.net.entity.WebShortcutEntity;

public class HomeNewsItemViewModel extends MultiItemViewModel<BaseViewModel> {

    // 快捷入口数据
    public WebShortcutEntity webShortcutEntity;
    // 快捷入口点击事件
    public BindingCommand onClickShortcut = new BindingCommand(new BindingAction() {
        @Override
        public void call() {

        }
    });

    public HomeNewsItemViewModel(BaseViewModel viewModel, WebShortcutEntity webShortcutEntity) {
        super(viewModel);
        this.webShortcutEntity = webShortcutEntity;
    }

    /**
     * Used for plain news rows; webShortcutEntity stays null.
     */
    public HomeNewsItemViewModel(BaseViewModel viewModel) {
        super(viewModel);
    }
}
