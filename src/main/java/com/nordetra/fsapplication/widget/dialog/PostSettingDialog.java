/*
 * Shows a full-width bottom sheet of actions for a post. Delete passes 1 and option_3 passes 2 to
 * an OnPostOptionListener before dismissing. Report opens the report screen when logged in,
 * otherwise the login screen, and cancel only dismisses. option_3 and cancel are wired in the
 * constructor, while delete and report are wired in onCreate. Every handler reads the listener and
 * post id at click time, so setTarget may come before or after show().
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.mvp.ui.activity.ReportActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

public class PostSettingDialog extends CommonDialog {
    View deleteView;
    View reportView;
    private OnPostOptionListener listener;
    private int postId;
    Context context;

    private PostSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_setting_post, null);
        reportView = view.findViewById(R.id.post_report);
        deleteView = view.findViewById(R.id.post_delete);
        View optionView = view.findViewById(R.id.option_3);
        View cancelView = view.findViewById(R.id.cancel_button);
        optionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    // option_3 reports type 2, while delete reports type 1.
                    listener.onClick(2);
                }
                dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        setPaddedContent(view, 0);
    }

    public static PostSettingDialog create(Context context) {
        return new PostSettingDialog(context, R.style.CustomDialog1);
    }

    /**
     * This runs from onCreate, so delete and report respond only after the dialog is first shown.
     */
    private void bindListeners() {
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The dialog closes before either screen is started.
                dismiss();
                if (LoginSession.getInstance().isLoggedIn()) {
                    // This passes 4 and the post id as a decimal string. The id is read at click
                    // time, and is 0 if setTarget was never called.
                    ReportActivity.startReport(getContext(), 4, postId + "");
                } else {
                    LoginActivityX.start(context);
                }
            }
        });

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // With no listener, delete only dismisses.
                if (listener != null) {
                    listener.onClick(1);
                }
                dismiss();
            }
        });
    }

    public void setTarget(int postId, OnPostOptionListener listener) {
        this.postId = postId;
        this.listener = listener;
    }

    public interface OnPostOptionListener {
        /**
         * type is 1 for delete and 2 for option_3.
         */
        void onClick(int type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
        bindListeners();
    }
}
