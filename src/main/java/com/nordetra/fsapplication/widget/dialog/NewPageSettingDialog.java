/*
 * Shows a full-width bottom dialog whose seek bar picks a page font setting from 0 to 3. Each time
 * show() runs, the bar is placed from the saved "page_setting_font" preference. Each thumb release
 * turns the left thumb's position back into a setting and posts it on the event bus, so the value
 * goes out before confirm, which only closes the dialog.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.OnRangeSeekBarListener;
import com.nordetra.fsapplication.widget.RangeSeekBar;

import me.jessyan.art.utils.SharedPrefsHelper;
import me.jessyan.art.integration.EventBusManager;

public class NewPageSettingDialog extends Dialog {
    RangeSeekBar seekBar;
    TextView confirmView;
    private int stepSize;

    private NewPageSettingDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_new_page_setting, null);
        seekBar = view.findViewById(R.id.seekBar);
        confirmView = view.findViewById(R.id.tv_confirm_button);
        // (1/3)*100 is 33.33, which truncates to 33; this step splits the bar's progress into the
        // four settings.
        stepSize = (int) ((1f / 3f) * 100);
        seekBar.setOnRangeChangedListener(new OnRangeSeekBarListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float leftValue, float rightValue, boolean isFromUser) {

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {
                // Truncating division picks a step and reverses it, so the low end of the bar is
                // the highest setting: progress 0 gives 3 - 0 = 3, and progress 70 gives 3 - 2 =
                // 1.
                int fontSetting = 3 - (int) (view.getLeftSeekBar().getProgress() / stepSize);
                // The setting is sent as a string with the tag "6", on every release.
                EventBusManager.getInstance().post(fontSetting+"","6");
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                dismiss();
            }
        });
        setContentView(view);

    }

    public static NewPageSettingDialog create(Context context) {
        return new NewPageSettingDialog(context, R.style.PageSettingDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        int fontSetting = SharedPrefsHelper.getInstance().getInt("page_setting_font", 0);
        // This reverses the mapping in onStopTrackingTouch: a saved 1 gives (3 - 1) * 33 + 1 = 67,
        // which divides back to step 2 and setting 1. The extra 1 keeps the thumb just past the
        // step boundary.
        seekBar.setProgress((3 - fontSetting) * stepSize + 1);
    }
}
