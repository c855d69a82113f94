/*
 * Generic binding adapters for any View: visibility, enabled state, and a throttled click that
 * passes a fixed index to a BindingCommand.
 */
package com.telvalix.shrmt.android.ui.binding.view;

import android.view.View;

import com.jakewharton.rxbinding2.view.RxView;
import com.telvalix.mvvm.binding.command.BindingCommand;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 通用binding属性
 */
public class ViewAdapter {
    /**
     * 控件显示隐藏
     */
    public static void selectedStatus(View view, boolean selectedStatus) {
        // The flag is inverted: true hides the view with GONE and false shows it.
        view.setVisibility(selectedStatus ? View.GONE : View.VISIBLE);
    }

    /**
     * 设置可用
     */
    public static void selectedEnabled(View view, boolean selectedEnabled) {
        view.setEnabled(selectedEnabled);
    }

    /**
     * view的点击事件绑定，1秒内只响应一次
     */
    public static void onClick(View view, final BindingCommand bindingCommand, final int index) {
        // throttleFirst lets the first click in each one-second window through and drops the rest;
        // taps at 0 ms, 300 ms and 1200 ms fire at 0 ms and 1200 ms.
        RxView.clicks(view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object obj) throws Exception {
                        // A null command is allowed; clicks are then consumed with no effect.
                        if (bindingCommand != null) {
                            bindingCommand.execute(index);
                        }
                    }
                });
    }

}
