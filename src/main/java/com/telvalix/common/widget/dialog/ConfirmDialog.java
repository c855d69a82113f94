package com.telvalix.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Asks the user to confirm an action, with a cancel and a confirm button.
 */
public class ConfirmDialog {
    private final Context mContext;

    private ConfirmDialog(Context context) {
        this.mContext = context;
    }

    public static ConfirmDialog newInstance(Context context) {
        return new ConfirmDialog(context);
    }

    public void showDialog(BaseDialog.OnDialogClickListener listener, String title) {
        showDialog(listener, title, null);
    }

    /**
     * Shows the question; the listener hears only a confirmation.
     */
    public void showDialog(final BaseDialog.OnDialogClickListener listener, String title, String content) {
        new AlertDialog.Builder(mContext)
                .setTitle(title)
                .setMessage(content)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                })
                .show();
    }
}
