/*
 * Bottom sheet for a comment with two actions. The report action dismisses the dialog and opens a
 * fixed web report page carrying commentId. The other action calls OnCommentActionListener and
 * leaves the dialog open, so the listener decides whether to close it. Handlers are attached in
 * onCreate, and the window is docked at the bottom at full screen width.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.mvp.ui.CusWebViewActivity;
import com.nordetra.fsapplication.util.ScreenUtils;

public class ReportVideoDialog extends CommonDialog {
    TextView actionView;
    TextView reportView;
    Context context;
    /**
     * Sent as the id query parameter of the report page.
     */
    private int commentId;
    private OnCommentActionListener listener;
    protected ReportVideoDialog( Context context ) {
        super( context , 0 );
        this.context = context;
    }

    /**
     * The report handler dismisses before starting the web page, so the page opens with the sheet
     * already closing.
     */
    private void bindClickListeners() {
        // 举报评论
        reportView.setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                dismiss();
                CusWebViewActivity.start2( context , "https://api.newsapp.example/web/comment/report?id=" + commentId, "评论举报"  , false);
            }
        } );

        actionView.setOnClickListener(new View.OnClickListener() {
  @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                if (listener != null) {
                    listener.onAction();
                }
            }
        } );

    }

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

    public interface OnCommentActionListener {
        void onAction();
    }
}
