/*
 * Shows a centered dialog at three quarters of the screen width giving why a poster was rejected.
 * Resubmit opens SendPosterActivity filled from the poster. Confirm dismisses and then notifies an
 * OnRejectListener, and close or a tap on root_view just dismisses. Every click handler and the
 * reason text are set in setPoster, so before that call the buttons do nothing. Outside taps do
 * not cancel.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;
import com.nordetra.fsapplication.mvp.modle.group.PosterContent;
import com.nordetra.fsapplication.mvp.ui.activity.circle.SendPosterActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

public class PosterRejectDialog extends CommonDialog {
    RelativeLayout rootView2;
    TextView reasonView, resubmitView;
    TextView closeView;
    TextView confirmView;
    PosterContent poster;
    BaseActivity activity;
    private OnRejectListener listener;

    private PosterRejectDialog(Context context, int themeResId) {
        super(context, themeResId);
        // The context is cast, so a context that is not a BaseActivity throws ClassCastException
        // here.
        activity = (BaseActivity) context;
        View view = getLayoutInflater().inflate(R.layout.dialog_poster_reject, null);
        rootView2 = view.findViewById(R.id.root_view);
        reasonView = view.findViewById(R.id.tv_reason);
        resubmitView = view.findViewById(R.id.tv_resubmit);
        closeView = view.findViewById(R.id.tv_close_button);
        confirmView = view.findViewById(R.id.tv_ok_button);
        setPaddedContent(view, 0);
    }

    public static PosterRejectDialog create(Context context) {
        return new PosterRejectDialog(context, R.style.CustomDialog);
    }


    private void bindListeners() {
        // A tap on root_view that no clickable child handles closes the dialog.
        rootView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        // The reason is shown only when a poster was given; otherwise the layout's own text stays.
        if (poster != null) {
            reasonView.setText(poster.reason);
        }
        resubmitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // TextUtils.isEmpty is true for null or empty, so either case becomes "0". Without
                // this, Double.valueOf would throw NumberFormatException. The "0" is written back
                // into the poster object itself.
                if (TextUtils.isEmpty(poster.lat)) poster.lat = "0";
                if (TextUtils.isEmpty(poster.lon)) poster.lon = "0";
                // The activity is launched before this dialog is dismissed.
                SendPosterActivity.launchWithPost(activity,  poster.id, 3, -1, poster.address, Double.valueOf(poster.lat), Double.valueOf(poster.lon), poster.content, poster.title);
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The dialog is dismissed before the listener runs.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
    }

    /**
     * Stores the poster and binds all handlers. A second call replaces the handlers and resets the
     * reason from the new poster.
     */
    public void setPoster(PosterContent poster) {
        this.poster = poster;
        bindListeners();
    }

    /**
     * The listener is read when confirm is clicked, so it may be set before or after setPoster.
     */
    public void setListener(OnRejectListener listener) {
        this.listener = listener;
    }

    public interface OnRejectListener {
        void onConfirm();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // The division happens first: 1080 / 4 = 270, then 270 * 3 = 810.
        lp.width = ScreenUtils.getScreenWidth(getContext()) / 4 * 3;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
    }
}
