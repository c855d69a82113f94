/*
 * Bottom-anchored, full-width option sheet whose rows report a numeric choice to an OptionListener
 * and then close the dialog. The layout1, layout4 and layout2 rows send 1, 2 and 3, and layout5
 * only closes. The search flag picks the tip text, and collectPermission shows or hides the
 * layout4 row.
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
import com.nordetra.fsapplication.util.ScreenUtils;

public class AskSettingDialog extends CommonDialog {

    TextView titleView3;

    private OptionListener listener;

    /**
     * Instances are made only through create, which applies the settingDialog style.
     */
    private AskSettingDialog(Context context, int theme, boolean search, boolean collectPermission) {
        super(context, theme);
        View layoutView = getLayoutInflater().inflate(R.layout.layout_dialog_ask_setting, null);
        titleView3 = layoutView.findViewById(R.id.tvTip3);
        View layout4 = layoutView.findViewById(R.id.layout4);

        if (search) {
            titleView3.setText("");
        } else {
            titleView3.setText("");
        }
        if (collectPermission) {
            layout4.setVisibility(View.VISIBLE);
        } else {
            layout4.setVisibility(View.GONE);
        }

        // layout4 gets its handler even when hidden, but a GONE view cannot be tapped, so option 2
        // arrives only when collectPermission was true.
        layoutView.findViewById(R.id.layout4).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // The listener is optional: without one, a tap still dismisses the dialog and the
                // choice is lost.
                if (listener != null) {
                    listener.onClick(2);
                }
                dismiss();
            }
        });
        layoutView.findViewById(R.id.layout1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onClick(1);
                }
                dismiss();

            }
        });
        layoutView.findViewById(R.id.layout2).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                if (listener != null) {
                    listener.onClick(3);
                }
                dismiss();
            }
        });
        // This row tells the listener nothing and acts as a cancel.
        layoutView.findViewById(R.id.layout5).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        setPaddedContent(layoutView, 0);
    }

    public static AskSettingDialog create(Context context, boolean search, boolean collectPermission) {
        return new AskSettingDialog(context, R.style.settingDialog, search, collectPermission);
    }

    /**
     * Replaces any earlier listener, and the handlers read the field at click time, so it can be
     * set before or after show.
     */
    public void setOptionListener(int option, OptionListener optionListener) {
        listener = optionListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        // A touch outside the sheet cancels it without calling the listener.
        setCanceledOnTouchOutside(true);
    }

    public interface OptionListener {
        public void onClick(int option);
    }
}
