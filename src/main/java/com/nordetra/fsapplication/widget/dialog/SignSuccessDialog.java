/*
 * Centered dialog showing a styled points message; a tap outside does not close it. The layout is
 * inflated in the constructor, so showPoints can fill the title before or after the window exists.
 * showPoints does not show the dialog itself. The root layout gets its closing click only once
 * showPoints has run.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

public class SignSuccessDialog extends CommonDialog {
    TextView titleView8;
    RelativeLayout rootLayout;
    String points;

    private SignSuccessDialog(Context context, int themeResId) {
        super(context, themeResId);

        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.dialog_sign_success, null);

        titleView8 = (TextView) layout.findViewById(R.id.tv_sign_points);
        rootLayout = (RelativeLayout) layout.findViewById(R.id.layout_sign_success);
        setPaddedContent(layout, 0);
    }

    public static SignSuccessDialog create(Context context) {
        return new SignSuccessDialog(context, R.style.NoBackgroundDialogTheme);
    }

    /**
     * Builds the title from points through TextHighlighter. It passes the phrase 积分 with #222222,
     * then colors the second phrase with 0xFF222222 on the same span, and sets the result. The
     * root click listener is attached here too, so each call replaces it.
     */
    private void updateMessage() {
        SpannableString title = TextHighlighter.highlight(points,
                "积分", "#222222");
        TextHighlighter.colorize(points, "，当前签到总积分",
                title, 0xFF222222);
        titleView8.setText(title);

        rootLayout.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });
    }

    public void showPoints(String point) {
        this.points = point;
        updateMessage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        // Three quarters of the screen width, divided first. For 1080 px this gives 270 * 3 = 810.
        // For 1082 px it also gives 810, since the remainder is dropped.
        layoutParams.width = (ScreenUtils.getScreenWidth(getContext()) / 4) * 3;
        win.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
    }

}
