/*
 * Bottom sheet for a post with three actions: reporting the post through an in-app web page, a
 * secondary action supplied by the caller, and cancel, which notifies an OnActionListener. Button
 * handlers are attached in onCreate. Each handler reads postId and the listeners at tap time, so
 * setPostId and the setters can be called any time before the user taps.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.app.AppConstants;
import com.nordetra.fsapplication.common.LoginSession;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.mvp.ui.activity.LoginActivityX;
import com.nordetra.fsapplication.util.ScreenUtils;

public class ReportSettingDialog extends CommonDialog {
    TextView actionView;
    TextView reportView;
    Context context;
    TextView cancelView;
    /**
     * The only value from setPostId that is kept; it goes into the report page query.
     */
    private int postId;
    private View.OnClickListener actionListener1;
    private OnActionListener listener;
    /**
     * Only the close button is wired here; the other three get their handlers in
     * bindClickListeners.
     */
    private ReportSettingDialog( Context context , int themeResId ) {
        super( context , themeResId );
        this.context = context;
        View contentView = getLayoutInflater().inflate( R.layout.dialog_mine_post_action, null );
        reportView = contentView.findViewById( R.id.tv_report );
        actionView = contentView.findViewById( R.id.tv_action );
        cancelView = contentView.findViewById( R.id.tv_cancel );
        contentView.findViewById(R.id.btn_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
        setPaddedContent(contentView, 0);
    }


    public static ReportSettingDialog newInstance( Context context ) {
        return new ReportSettingDialog( context , R.style.NoPadding );
    }


    /**
     * A logged-in user gets the complaint page with the post id and session id in its query;
     * otherwise the login screen opens. The dialog dismisses in both cases.
     */
    private void bindClickListeners() {
        reportView.setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (LoginSession.getInstance().isLoggedIn()) {
                    CusWebViewActivity.start3( context , AppConstants.webBaseUrl + "complain/index?type=1&posts_id=" + postId + "&sessionid=" + LoginSession.getInstance().getUser().sessionid , "帖子报错" );
                } else {
                    LoginActivityX.start( getContext() );
                }
                dismiss();
            }
        } );

        // Forwards the tapped view to the secondary listener before dismissing, so that listener
        // still runs with the dialog showing.
        actionView.setOnClickListener(v -> {
            Tracker.onClick(v);
            if(actionListener1 != null) {
                actionListener1.onClick(v);
            }
            dismiss();
        });

        // Here dismiss comes first and the listener second, the reverse of the secondary action.
        cancelView.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            if(listener != null) listener.onAction();
        });
    }

    public void setPostId(int vipCount , int postId) {
        this.postId = postId;
    }

    public void setSecondaryClickListener( View.OnClickListener listener ) {
        this.actionListener1 = listener;
    }

    /**
     * Docks the sheet at the bottom at full screen width, then binds the handlers, so they exist
     * only once the dialog has been created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        getWindow().setGravity( Gravity.BOTTOM );
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth( getContext() );
        getWindow().setAttributes( layoutParams );
        setCanceledOnTouchOutside( true );
        bindClickListeners();
    }

    public void setActionListener(OnActionListener listener) {
        this.listener = listener;
    }

    public interface OnActionListener {
        void onAction();
    }
}
