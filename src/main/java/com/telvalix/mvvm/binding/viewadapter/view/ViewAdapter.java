package com.telvalix.mvvm.binding.viewadapter.view;

import android.os.SystemClock;
import android.view.View;

import com.telvalix.mvvm.binding.command.BindingCommand;

/**
 * Binding adapters for any view.
 */
public class ViewAdapter {
    /** Clicks closer together than this are dropped when throttling. */
    public static final int CLICK_INTERVAL = 1000;

    /**
     * Runs the command on each click; with isThrottleFirst, only the first click of each second.
     */
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        view.setOnClickListener(new View.OnClickListener() {
            private long lastClick;

            @Override
            public void onClick(View v) {
                if (isThrottleFirst) {
                    long now = SystemClock.elapsedRealtime();
                    if (lastClick != 0 && now - lastClick < CLICK_INTERVAL) {
                        return;
                    }
                    lastClick = now;
                }
                if (clickCommand != null) {
                    clickCommand.execute();
                }
            }
        });
    }

    /**
     * Runs the command with the clicked view on each click.
     */
    public static void replyCurrentView(View currentView, final BindingCommand bindingCommand) {
        currentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bindingCommand != null) {
                    bindingCommand.execute(v);
                }
            }
        });
    }
}
