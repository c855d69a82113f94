/*
 * Shows a centered tip dialog with a title, a content text, and confirm and cancel texts. Each is
 * set through chainable setters that return the dialog. The constructor applies the
 * TipsDialogStyle theme, sets the layout and binds the four views before any setter can run, so
 * setters can be called directly after construction.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nordetra.fsapplication.R;

public class CommonTipsDialog extends Dialog{

    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.tips_text)
    TextView mContentText;
    @BindView(R.id.confirm_text)
    TextView mConfirmText;
    @BindView(R.id.cancel_text)
    TextView mCancelText;

    public CommonTipsDialog(Context context) {
        super(context, R.style.TipsDialogStyle);
        setContentView(R.layout.dialog_common_tips);
        // Binding follows setContentView because the fields are looked up in that content.
        ButterKnife.bind(this);
        // Centers the window by writing gravity into its current attributes object.
        getWindow().getAttributes().gravity = Gravity.CENTER;
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public CommonTipsDialog setTitleText(String title) {
        mTitleText.setText(title);
        return this;
    }

    public CommonTipsDialog setContentText(String content) {
        mContentText.setText(content);
        return this;
    }

    /**
     * Aligns the content in two ways: setGravity places the text inside the view, and the
     * layout-param gravity places the view inside its parent. For example, Gravity.LEFT
     * left-aligns the lines and also moves a narrower view to the parent's left edge.
     */
    public CommonTipsDialog setContentGravity(int gravity) {
        mContentText.setGravity(gravity);
        // The cast assumes the content view's parent is a LinearLayout; any other parent type
        // makes it throw ClassCastException.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentText.getLayoutParams();
        lp.gravity = gravity;
        // Setting the params back applies the changed gravity to the view's layout.
        mContentText.setLayoutParams(lp);
        return this;
    }

    public CommonTipsDialog setConfirmText(String text) {
        mConfirmText.setText(text);
        return this;
    }

    public CommonTipsDialog setCancelText(String text) {
        mCancelText.setText(text);
        return this;
    }

    /**
     * Only sets the listener; dismissing on click is left to the caller's listener.
     */
    public CommonTipsDialog setConfirmClickListener(View.OnClickListener listener) {
        mConfirmText.setOnClickListener(listener);
        return this;
    }

    public CommonTipsDialog setCancelClickListener(View.OnClickListener listener) {
        mCancelText.setOnClickListener(listener);
        return this;
    }
}
