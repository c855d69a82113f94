/*
 * Centered confirmation dialog with an optional title, a message, and left and right buttons. Each
 * button click closes the dialog and then calls TipsDialogListener. TipsDialogBuilder collects
 * texts and visibility flags and applies them to a new instance in build, the only path to the
 * private text setters. Hiding one button also hides the divider and gives the remaining button a
 * fixed 150 dp width.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class TipsDialog extends Dialog {
    TextView titleView, messageView;
    View divider;
    TextView leftButton, rightButton;
    private TipsDialogListener listener;

    public TipsDialog(Context context) {
        this(context, R.style.CustomDialogTheme);
    }

    public TipsDialog(Context context, int themeResId) {
        super(context, themeResId);

        @SuppressLint("InflateParams")
        View layout = getLayoutInflater().inflate(R.layout.dialog_tips, null);

        leftButton = (TextView) layout.findViewById(R.id.tv_cancel);
        rightButton = (TextView) layout.findViewById(R.id.tv_confirm);
        divider = layout.findViewById(R.id.divider);

        messageView = (TextView) layout.findViewById(R.id.tv_msg);
        titleView = (TextView) layout.findViewById(R.id.tv_title);

        leftButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            if (listener != null) {
                listener.onLeftClick();
            }
        });

        // Same view as rightButton, looked up again by id.
        layout.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            if (listener != null) {
                listener.onRightClick();
            }
        });

        setContentView(layout);
    }

    private void setLeftText(String text) {
        leftButton.setText(text);
    }

    private void setRightText(String text) {
        rightButton.setText(text);
    }

    private void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * A null or empty title removes the title view with GONE. build always calls this, so a
     * builder without a title shows none.
     */
    private void setTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }
    }

    /**
     * Hiding the left button also hides the divider and changes the right button from weighted to
     * a fixed 150 dp width, so it no longer stretches across the row. Passing true only restores
     * the left button's visibility, not the divider or the right button's size.
     */
    public void setLeftVisible(boolean visible) {
        if (visible) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            // The cast requires the button's parent in dialog_tips to be a LinearLayout; otherwise
            // it throws ClassCastException.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rightButton.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(150);
            layoutParams.weight = 0;
            rightButton.setLayoutParams(layoutParams);
        }
    }

    /**
     * Mirror of setLeftVisible for the right button. If both buttons are hidden, none remains.
     */
    public void setRightVisible(boolean visible) {
        if (visible) {
            rightButton.setVisibility(View.VISIBLE);
        } else {
            rightButton.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftButton.getLayoutParams();
            layoutParams.width = ScreenUtils.dp2px(150);
            layoutParams.weight = 0;
            leftButton.setLayoutParams(layoutParams);
        }
    }

    public void setListener(TipsDialogListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width, truncated: 1080 px gives 864.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
    }

    /**
     * Defaults: both buttons visible, no texts, and cancelable true. build applies cancelable to
     * both touch-outside and back-key cancel.
     */
    public static class TipsDialogBuilder {
        private Context context;
        private boolean leftVisible = true;
        private String leftText;
        private String rightText;
        private String message;
        private String title;
        private boolean cancelable = true;
        private boolean rightVisible = true;

        public TipsDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Texts replace the layout's own text only when non-empty, so a null or empty argument
         * leaves the layout default. Both visibility setters run before the texts.
         */
        public TipsDialog build() {
            TipsDialog dialog = new TipsDialog(context);
            dialog.setLeftVisible(leftVisible);
            dialog.setRightVisible(rightVisible);
            if (!TextUtils.isEmpty(message)) {
                dialog.setMessage(message);
            }
            if (!TextUtils.isEmpty(leftText)) {
                dialog.setLeftText(leftText);
            }
            if (!TextUtils.isEmpty(rightText)) {
                dialog.setRightText(rightText);
            }
            dialog.setTitle(title);
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setCancelable(cancelable);
            return dialog;
        }


        public TipsDialogBuilder setLeftVisible(boolean leftVisible) {
            this.leftVisible = leftVisible;
            return this;
        }

        public TipsDialogBuilder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public TipsDialogBuilder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public TipsDialogBuilder setMessage(String text) {
            this.message = text;
            return this;
        }

        public TipsDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

    }

    public interface TipsDialogListener {
        void onRightClick();

        void onLeftClick();
    }
}
