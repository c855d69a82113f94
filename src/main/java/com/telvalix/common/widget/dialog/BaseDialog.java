package com.telvalix.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * Base of the app's dialogs.
 */
public class BaseDialog extends Dialog {

    /**
     * Told that the user confirmed.
     */
    public interface OnDialogClickListener {
        void onConfirm();
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
