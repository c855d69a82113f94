/*
 * Sets a centered dialog to nine tenths of the screen width, and outside taps do not cancel it.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.nordetra.fsapplication.util.ScreenUtils;

public class PoliticsNoticeDialog extends CommonDialog {
    protected PoliticsNoticeDialog() {
        super(null, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The division happens first, so the remainder is dropped: 1085 / 10 = 108, then 108 * 9 =
        // 972.
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 10 * 9;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }
}
