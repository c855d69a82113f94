/*
 * Shows a full-width bottom sheet of actions for a news item: three options, a report entry and
 * cancel. The three options pass 1, 2 or 3 to an OnNewsOptionListener and then dismiss. Report
 * closes the sheet and opens the report screen when the session is logged in, or the login screen
 * when it is not. Views are found in the constructor, so hideOptions can run before showing. The
 * option and report listeners are bound in onCreate and read the listener and post id only at
 * click time, so setTarget may be called before or after show().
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

public class NewsSettingDialog extends CommonDialog {
    View optionOneView,optionTwoView,optionThreeView;
    View reportView;
    private OnNewsOptionListener listener;
    private long postId;
    /**
     * This is the constructor's context, used to start login. The report screen is started with
     * getContext(), the dialog's own context.
     */
    Context context;
    private NewsSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
        View view = getLayoutInflater().inflate(R.layout.dialog_setting_news, null);
         reportView = view.findViewById(R.id.tv_report);
         optionTwoView = view.findViewById(R.id.option_2);
         optionOneView = view.findViewById(R.id.option_1);
         optionThreeView = view.findViewById(R.id.option_3);
        View cancelView = view.findViewById(R.id.cancel_button);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        setPaddedContent(view, 0);
    }

    public static NewsSettingDialog create(Context context) {
        return new NewsSettingDialog(context, R.style.CustomDialog1);
    }

    /**
     * hideOptions works right after construction because the constructor has already looked up the
     * option views.
     */
    public static NewsSettingDialog createWithMode(Context context, int mode) {
        NewsSettingDialog dialog = new NewsSettingDialog(context, R.style.CustomDialog1);
        dialog.hideOptions(mode);
        return dialog;

    }

    /**
     * This is called from onCreate, so these clicks are wired only once the dialog is first
     * created by showing it.
     */
    private void bindListeners() {
        reportView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
                if (LoginSession.getInstance().isLoggedIn()) {
                    // postId is read when clicked, so the last setTarget value is used, or 0 if
                    // setTarget was never called.
                    ReportActivity.startReportWithOrder(getContext(), 2, postId+"",1);
                } else {
                    LoginActivityX.start(context);
                }
            }
        });

        optionThreeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // With no listener set, an option click only dismisses.
                if (listener != null) {
                    listener.onClick(3);
                }
                dismiss();
            }
        });
        optionOneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onClick(1);
                }
                dismiss();
            }
        });
        optionTwoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onClick(2);
                }
                dismiss();
            }
        });
    }


    public void setTarget(long postId, OnNewsOptionListener listener) {
        this.postId = postId;
        this.listener = listener;
    }

    /**
     * Only mode 1 has an effect: it hides options 1 and 2 and report, leaving option 3 and cancel.
     * Nothing here makes the hidden views visible again.
     */
    public void hideOptions(int mode) {
        if(mode==1){
            optionTwoView.setVisibility(View.GONE);
            optionOneView.setVisibility(View.GONE);
            reportView.setVisibility(View.GONE);
        }
    }

    public interface OnNewsOptionListener {
        /**
         * type is 1, 2 or 3, matching the option_1, option_2 and option_3 views.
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
