/*
 * Stand-in for FlycoDialog's NormalDialog (FlycoDialog is on no registry here), written from this
 * project's callers: a title, a message and two buttons, drawn by the platform's AlertDialog.
 */
package com.flyco.dialog.widget;

import android.app.AlertDialog;
import android.content.Context;

import com.flyco.dialog.listener.OnBtnClickL;

public class NormalDialog {
    private final Context mContext;
    private String mTitle;
    private String mContent;
    private String mLeftText = "取消";
    private String mRightText = "确定";
    private OnBtnClickL mLeft;
    private OnBtnClickL mRight;
    private AlertDialog mDialog;

    public NormalDialog(Context context) {
        this.mContext = context;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(String content) {
        mContent = content;
        return this;
    }

    /** The look: only the platform's dialog is drawn here. */
    public NormalDialog style(int style) {
        return this;
    }

    /**
     * The size and colour setters below ignore their arguments, whereas FlycoDialog's NormalDialog
     * applies them to its title and content text.
     */
    public NormalDialog titleTextSize(float sizeSp) {
        return this;
    }

    public NormalDialog contentTextSize(float sizeSp) {
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        return this;
    }

    public NormalDialog btnText(String... texts) {
        if (texts.length > 0) {
            mLeftText = texts[0];
        }
        if (texts.length > 1) {
            mRightText = texts[1];
        }
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... listeners) {
        mLeft = listeners.length > 0 ? listeners[0] : null;
        mRight = listeners.length > 1 ? listeners[1] : null;
    }

    public void show() {
        mDialog = new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setMessage(mContent)
                .setNegativeButton(mLeftText, (d, w) -> {
                    if (mLeft != null) {
                        mLeft.onBtnClick();
                    }
                })
                .setPositiveButton(mRightText, (d, w) -> {
                    if (mRight != null) {
                        mRight.onBtnClick();
                    }
                })
                .create();
        mDialog.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
