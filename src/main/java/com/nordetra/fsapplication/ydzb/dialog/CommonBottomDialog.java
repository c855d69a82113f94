/*
 * Shows a dialog pinned to the bottom of the screen with two action texts and a cancel text.
 * Chainable setters fill in these texts and wire their clicks, and each returns the same dialog.
 * The constructor sets the layout, window placement and full-screen width, then binds the three
 * views, so the setters can be called right after construction and before show.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

/**
 * @describe: 底部通用提示框
 */
public class CommonBottomDialog extends Dialog {

    @BindView(R.id.item1)
    TextView mFirstBtn;
    @BindView(R.id.item2)
    TextView mSecondBtn;
    @BindView(R.id.item3)
    TextView mCancel;

    public CommonBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common_bottom);
        // Tapping outside the window cancels the dialog.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Stretches the window to the screen width from ScreenUtils; setAttributes then applies
        // the changed width to the window.
        lp.width = ScreenUtils.getScreenWidth(context);
        getWindow().setAttributes(lp);
        // Must follow setContentView, since the three fields are looked up in the content set
        // above.
        ButterKnife.bind(this);
    }

    /**
     * Setters return this so calls chain, e.g. new
     * CommonBottomDialog(ctx).setFirstText(a).setFirstClickListener(l).show().
     */
    public CommonBottomDialog setFirstText(String text) {
        mFirstBtn.setText(text);
        return this;
    }

    public CommonBottomDialog setSecondText(String text) {
        mSecondBtn.setText(text);
        return this;
    }

    public CommonBottomDialog setCancelText(String text) {
        mCancel.setText(text);
        return this;
    }

    /**
     * The listener replaces any earlier one on that view; passing null removes it.
     */
    public CommonBottomDialog setFirstClickListener(View.OnClickListener listener) {
        mFirstBtn.setOnClickListener(listener);
        return this;
    }

    public CommonBottomDialog setSecondClickListener(View.OnClickListener listener) {
        mSecondBtn.setOnClickListener(listener);
        return this;
    }

    public CommonBottomDialog setCancelClickListener(View.OnClickListener listener) {
        mCancel.setOnClickListener(listener);
        return this;
    }

}
