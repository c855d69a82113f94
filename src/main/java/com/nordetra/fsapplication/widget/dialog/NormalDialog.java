/*
 * Builds a confirm/cancel dialog for a BaseActivity, sized to 70% of the screen width in the
 * constructor. Both buttons dismiss. Confirm then calls the OnConfirmListener if one is set.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseActivity;

public class NormalDialog extends CommonDialog {

    private TextView cancelView, confirmView;
    private TextView messageView2;
    private TextView titleView7;
    BaseActivity activity;
    private OnConfirmListener listener;

    private NormalDialog(BaseActivity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        View view = getLayoutInflater().inflate(R.layout.dialog_normal, null);
        cancelView = view.findViewById(R.id.tv_cancel_button);
        confirmView = view.findViewById(R.id.tv_sure_button);
        messageView2 = view.findViewById(R.id.tv_message);
        titleView7 = view.findViewById(R.id.tv_title);
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();

            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The dialog is dismissed before the listener runs, so the listener's work happens
                // after this dialog starts closing.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        setPaddedContent(view, 0);
        Display d = getWindow().getWindowManager().getDefaultDisplay(); //为获取屏幕宽、高
        WindowManager.LayoutParams p = getWindow().getAttributes();  //获取对话框当前的参数值
        // On a 1080-pixel-wide display, this gives (int) (1080 * 0.7) = 756.
        p.width = (int) (d.getWidth() * 0.7); //宽度设置为屏幕宽度的0.7
        getWindow().setAttributes(p);     //设置生效
    }

    public static NormalDialog create(BaseActivity activity) {
        return new NormalDialog(activity, R.style.CustomDialog);
    }

    /**
     * The listener may be null or replaced at any time; it is read when confirm is clicked.
     */
    public void setOnConfirmListener(OnConfirmListener listener) {
        this.listener = listener;
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
