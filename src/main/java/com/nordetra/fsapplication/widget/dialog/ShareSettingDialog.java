/*
 * Bottom sheet with a single confirm action. onCreate places the window at the bottom at full
 * screen width, lets a tap outside close it, and then binds confirmView. A click on confirmView
 * dismisses the sheet and calls the optional ConfirmListener.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.util.ScreenUtils;

public class ShareSettingDialog extends CommonDialog {
    TextView confirmView;
    private ConfirmListener confirmListener;
    public interface ConfirmListener {
        void onConfirm();
    }

    /**
     * Dismiss runs before onConfirm; without a listener the click only closes the sheet.
     */
    private void bindClick() {
        confirmView.setOnClickListener(v -> {
            Tracker.onClick(v);
            ShareSettingDialog.this.dismiss();
            if (ShareSettingDialog.this.confirmListener != null) ShareSettingDialog.this.confirmListener.onConfirm();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        win.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);


        bindClick();
    }

    protected ShareSettingDialog() {
        super(null, 0);
    }


}
