/*
 * Shows a network prompt dialog from a fixed layout with a cancel view and a play view. Both views
 * pass the clicked view to the same listener and then dismiss the dialog, so the caller tells the
 * buttons apart by view id.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.telvalix.common.widget.dialog.BaseDialog;
import com.telvalix.shrmt.R;

/**
 * 网络提示弹窗
 */
public class DailogNetworkPrompt extends BaseDialog {

    private View.OnClickListener mOnClickListener;

    public DailogNetworkPrompt(Context context, View.OnClickListener onClickListener) {
        super(context);
        // Both click handlers call this listener without a null check, so it must be non-null
        // before either view is tapped.
        this.mOnClickListener = onClickListener;
    }

    public static DailogNetworkPrompt newInstance(Context context, View.OnClickListener onClickListener) {
        return new DailogNetworkPrompt(context, onClickListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.widget_dialog_network_prompt);
        findViewById(R.id.view_click_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss() and receives the clicked view, whose id
                // identifies the button.
                mOnClickListener.onClick(v);
                dismiss();
            }
        });
        findViewById(R.id.view_click_play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnClickListener.onClick(v);
                dismiss();
            }
        });
    }


}
