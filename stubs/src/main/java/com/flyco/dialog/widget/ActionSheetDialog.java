/*
 * Stand-in for FlycoDialog's ActionSheetDialog (FlycoDialog is on no registry here), written from
 * this project's callers: a list of actions and a cancel button, drawn by the platform's
 * AlertDialog.
 */
package com.flyco.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import com.flyco.dialog.listener.OnOperItemClickL;

public class ActionSheetDialog {
    private final Context mContext;
    private final String[] mItems;
    private String mCancelText = "取消";
    private String mTitle;
    private boolean mTitleShow = true;
    private OnOperItemClickL mListener;
    private AlertDialog mDialog;

    public ActionSheetDialog(Context context, String[] items, View animateView) {
        this.mContext = context;
        this.mItems = items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean show) {
        mTitleShow = show;
        return this;
    }

    public ActionSheetDialog cancelText(String text) {
        mCancelText = text;
        return this;
    }

    /** The items' colour: only the platform's dialog is drawn here. */
    public ActionSheetDialog itemTextColor(int color) {
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL listener) {
        mListener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setItems(mItems, (d, which) -> {
                    if (mListener != null) {
                        mListener.onOperItemClick(null, null, which, which);
                    }
                })
                .setNegativeButton(mCancelText, null);
        if (mTitleShow && mTitle != null) {
            builder.setTitle(mTitle);
        }
        mDialog = builder.create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
