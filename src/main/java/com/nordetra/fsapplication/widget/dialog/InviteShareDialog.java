/*
 * Bottom share sheet with five targets and a cancel button in the CommonDialog frame. Each target
 * reports a fixed key to the TextResultCallback: weibo, wechat, wechat_timeline, qq or qzone. The
 * sheet spans the full screen width and closes on an outside tap.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.common2.TextResultCallback;
import com.nordetra.fsapplication.util.ScreenUtils;

public class InviteShareDialog extends CommonDialog {
    private TextResultCallback shareListener;

    private InviteShareDialog(Context context, int theme) {
        super(context, theme);

        View view = getLayoutInflater().inflate(R.layout.dialog_share, null);

        // With no listener set, a target tap does nothing and the sheet stays open; with one, the
        // sheet is dismissed before onResult runs, so the callback starts with the sheet already
        // closing.
        view.findViewById(R.id.share_weibo).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (shareListener != null) {
                dismiss();
                shareListener.onResult("weibo");
            }
        });
        view.findViewById(R.id.share_wechat).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (shareListener != null) {
                dismiss();
                shareListener.onResult("wechat");
            }
        });
        view.findViewById(R.id.share_quan).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (shareListener != null) {
                dismiss();
                shareListener.onResult("wechat_timeline");
            }
        });
        view.findViewById(R.id.share_qq).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (shareListener != null) {
                dismiss();
                shareListener.onResult("qq");
            }
        });
        view.findViewById(R.id.share_qzone).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (shareListener != null) {
                dismiss();
                shareListener.onResult("qzone");
            }
        });

        // Cancel dismisses whether or not a listener is set.
        view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });

        setPaddedContent(view, 0);
    }

    public static InviteShareDialog create(Context context) {
        return new InviteShareDialog(context, R.style.ScFloat_Dialog);
    }

    public void setShareListener(TextResultCallback listener) {
        this.shareListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the sheet to the bottom at full screen width, and lets outside taps cancel,
        // replacing the CommonDialog default.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(attributes);

        setCanceledOnTouchOutside(true);
    }
}
