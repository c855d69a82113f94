package com.telvalix.common.widget.dialog;

import android.content.Context;

import com.flyco.dialog.widget.NormalDialog;

/**
 * The app's common dialogs.
 */
public class DialogManage {

    /**
     * The general notice: a message with a cancel (left) and a confirm (right) button; the dialog
     * closes on either.
     */
    public static void showTongYongDialog(Context context, String content, final FlycoDialogUtils.OnBtnClick onBtnClick) {
        final NormalDialog dialog = new NormalDialog(context);
        dialog.content(content).title("提示").btnText("取消", "确定");
        dialog.setOnBtnClickL(() -> {
            dialog.dismiss();
            if (onBtnClick != null) {
                onBtnClick.onClick(FlycoDialogUtils.EnumBtnType.LEFT);
            }
        }, () -> {
            dialog.dismiss();
            if (onBtnClick != null) {
                onBtnClick.onClick(FlycoDialogUtils.EnumBtnType.RIGHT);
            }
        });
        dialog.show();
    }
}
