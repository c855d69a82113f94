/*
 * Shows a confirm/cancel dialog whose title, message and button labels come from a serialized
 * DialogBean. newInstance stores the bean in the fragment arguments, and onCreate copies its
 * fields into members. initView then applies those members to the layout's views. Either button
 * first dismisses and then notifies the optional DialogControls set through setmDialogControl.
 */
package com.nordetra.fsapplication.dialog;

import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.bean.DialogBean;
import com.nordetra.fsapplication.util.AppConstants;
import com.nordetra.fsapplication.util.StringUtil;

public class ConfirmOrCancelDialog extends BaseDialog implements View.OnClickListener {

    private String title;
    private String message;
    private DialogBean mDialogBean;
    private boolean hideTitle;
    private boolean isHideCancel;
    private DialogControls mDialogControl;
    private String mCancelString;

    /**
     * The bean travels in the arguments rather than a constructor, so it is restored together with
     * the fragment.
     */
    public static ConfirmOrCancelDialog newInstance(DialogBean dialogBean) {
        ConfirmOrCancelDialog confirmOrCancelDialog = new ConfirmOrCancelDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(AppConstants.BUNDLE_ONE, dialogBean);
        confirmOrCancelDialog.setArguments(bundle);
        return confirmOrCancelDialog;
    }

    private String mConfirmString;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments every field keeps its default of null strings and false flags, and the
        // layout's own texts stay in place.
        if (bundle != null) {
            mDialogBean = (DialogBean) bundle.getSerializable(AppConstants.BUNDLE_ONE);
            title = mDialogBean.getTitle();
            message = mDialogBean.getMessage();
            hideTitle = mDialogBean.isHideTitle();
            mCancelString = mDialogBean.getmCancelString();
            mConfirmString = mDialogBean.getmConfirmString();
        }
    }

    @Override
    public int getLayout() {
        return R.layout.dialog_confirm_cancel;
    }

    @Override
    public void initView(View view) {
        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        TextView tv_content = (TextView) view.findViewById(R.id.tv_dialog_content);
        TextView tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(this);
        TextView tv_confirm = (TextView) view.findViewById(R.id.tv_confirm);
        tv_confirm.setOnClickListener(this);
        // A null or blank label falls back to the layout's default text.
        if (StringUtil.isNoNullOrNoBlank(mCancelString)) {
            tv_cancel.setText(mCancelString);
        }
        if (StringUtil.isNoNullOrNoBlank(mConfirmString)) {
            tv_confirm.setText(mConfirmString);
        }
        if (isHideCancel) {
            tv_cancel.setVisibility(View.GONE);
        }
        // hideTitle wins over title, and a null title leaves the layout's text rather than
        // clearing it.
        if (hideTitle) {
            tv_title.setVisibility(View.GONE);
        } else if (title != null) {
            tv_title.setText(title);
        }
        if (message != null) {
            tv_content.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // On both branches the dialog closes before the callback runs, and with no callback
            // set a click just dismisses.
            case R.id.tv_cancel:
                disMissDialog();
                if (mDialogControl != null)
                    mDialogControl.cancel();
                break;
            case R.id.tv_confirm:
                disMissDialog();
                if (mDialogControl != null)
                    mDialogControl.confirm();
                break;

        }
    }

    public void setmDialogControl(DialogControls mDialogControl) {
        this.mDialogControl = mDialogControl;
    }

    /**
     * Replaces the message taken from the bean, but it only reaches the view if called before
     * initView runs.
     */
    public void setMessage(String message) {
        this.message = message;
    }
}
