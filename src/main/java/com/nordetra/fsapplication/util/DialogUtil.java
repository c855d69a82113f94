/*
 * Wraps the app's dialog fragments so that callers can show each one with a single call. Each
 * method builds or receives a bean, creates the dialog through its newInstance factory, attaches
 * the callback where there is one, and shows it on the activity's support fragment manager under a
 * fixed tag.
 */
package com.nordetra.fsapplication.util;

import androidx.fragment.app.FragmentActivity;

import com.nordetra.fsapplication.bean.DialogBean;
import com.nordetra.fsapplication.bean.JuBaoBean;
import com.nordetra.fsapplication.bean.ShareBean;
import com.nordetra.fsapplication.dialog.ConfirmOrCancelDialog;
import com.nordetra.fsapplication.dialog.DialogControls;
import com.nordetra.fsapplication.dialog.JuBaoDialog;
import com.nordetra.fsapplication.dialog.ShareDialog;

/**
 * 弹出dialog处理
 */

public class DialogUtil {

    /**
     * The message is set twice, once in the bean and once directly through setMessage, while the
     * title, button labels and hideTitle travel only through the bean.
     */
    public static void showDialog(FragmentActivity act, boolean hideTitle, String title, String message, String cancels, String confirms, DialogControls mDialogControls) {
        DialogBean bean = new DialogBean();
        bean.setTitle(title);
        bean.setMessage(message);
        bean.setmCancelString(cancels);
        bean.setmConfirmString(confirms);
        if (hideTitle) {
            bean.setHideTitle(true);
        } else {
            bean.setHideTitle(false);
        }
        ConfirmOrCancelDialog dialog = ConfirmOrCancelDialog.newInstance(bean);
        dialog.setmDialogControl(mDialogControls);
        dialog.setMessage(message);
        dialog.show(act.getSupportFragmentManager(), "ConfirmOrCancelDialog");
    }

    /**
     * Takes a bean the caller has built, so unlike showDialog it never calls setMessage.
     */
    public static void showDialogTwo(FragmentActivity act, DialogBean bean, DialogControls mDialogControls) {
        ConfirmOrCancelDialog dialog = ConfirmOrCancelDialog.newInstance(bean);
        dialog.setmDialogControl(mDialogControls);
        dialog.show(act.getSupportFragmentManager(), "ConfirmOrCancelDialog");
    }

    public static void showShareDialog(FragmentActivity act, ShareBean bean) {
        ShareDialog.newInstance(bean).show(act.getSupportFragmentManager(), "showShareDialog");
    }
    public static void showJuBaoDialog(FragmentActivity act, JuBaoBean bean) {
        JuBaoDialog.newInstance(bean).show(act.getSupportFragmentManager(), "jubaoDialog");
    }
}
