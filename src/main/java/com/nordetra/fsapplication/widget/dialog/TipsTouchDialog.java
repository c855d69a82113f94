/*
 * Variant of the tips dialog on the same dialog_tips layout that a tap outside cannot close, and
 * that has no divider or right-button visibility handling. Each button dismisses first and then
 * calls the matching TipsTouchDialogListener method. TipsTouchDialogBuilder is the only way to set
 * the private texts and title. create and the one-argument constructor both use CustomDialogTheme.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;

public class TipsTouchDialog extends Dialog {
    TextView titleView, messageView;
    TextView leftButton, rightButton;
    private TipsTouchDialogListener buttonListener;

    public TipsTouchDialog(Context context) {
        this(context, R.style.CustomDialogTheme);
    }

    public static TipsTouchDialog create(Context context) {
        return new TipsTouchDialog(context, R.style.CustomDialogTheme);
    }

    public TipsTouchDialog(Context context, int themeResId) {
        super(context, themeResId);

        @SuppressLint("InflateParams")
        View layout = getLayoutInflater().inflate(R.layout.dialog_tips, null);

        leftButton = (TextView) layout.findViewById(R.id.tv_cancel);
        rightButton = (TextView) layout.findViewById(R.id.tv_confirm);
        messageView = (TextView) layout.findViewById(R.id.tv_msg);
        titleView = (TextView) layout.findViewById(R.id.tv_title);

        leftButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            if (buttonListener != null) {
                buttonListener.onLeftClick();
            }
        });

        // Same view as rightButton, looked up again by id.
        layout.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
            if (buttonListener != null) {
                buttonListener.onRightClick();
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
     * A null or empty title hides the title view with GONE. build always calls this, so without a
     * title none is shown.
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
     * Only toggles visibility; unlike TipsDialog, the divider and the other button's size stay as
     * laid out.
     */
    public void setLeftVisible(boolean visible) {
        if (visible) {
            leftButton.setVisibility(View.VISIBLE);
        } else {
            leftButton.setVisibility(View.GONE);
        }
    }

    public void setListener(TipsTouchDialogListener listener) {
        this.buttonListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        android.view.WindowManager.LayoutParams params = getWindow().getAttributes();
        // 80% of the screen width, truncated: 1080 px gives 864.
        params.width = (int) (ScreenUtils.getScreenWidth(getContext()) * 0.8f);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setAttributes(params);
        // Touches outside do not cancel; back-key cancel is not changed here.
        setCanceledOnTouchOutside(false);
    }

    public static class TipsTouchDialogBuilder {
        private Context context;
        private boolean leftVisible = true;
        private String leftText;
        private String rightText;
        private String message;
        private String title;

        public TipsTouchDialogBuilder(Context context) {
            this.context = context;
        }

        /**
         * Texts are applied only when non-empty, leaving the layout defaults otherwise. The title
         * is applied even when null, which hides it.
         */
        public TipsTouchDialog build() {
            TipsTouchDialog dialog = new TipsTouchDialog(context);
            dialog.setLeftVisible(leftVisible);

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
            return dialog;
        }


        public TipsTouchDialogBuilder setLeftText(String text) {
            this.leftText = text;
            return this;
        }

        public TipsTouchDialogBuilder setRightText(String text) {
            this.rightText = text;
            return this;
        }

        public TipsTouchDialogBuilder setMessage(String text) {
            this.message = text;
            return this;
        }
    }

    /**
     * Both methods are called after the dialog has been dismissed.
     */
    public interface TipsTouchDialogListener {
        void onRightClick();

        void onLeftClick();
    }
}
