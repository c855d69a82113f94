/*
 * Bottom sheet that asks which orientation to start a live broadcast in. The landscape and
 * portrait buttons each open one of two start activities, chosen by oaVersion. Landscape passes
 * true and portrait passes false, and both then dismiss the sheet; cancel only dismisses.
 * Instances come from create, which applies the bottom-sheet theme.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.widget.dialog.CommonDialog;
import com.nordetra.fsapplication.ydzb.activity.OAYDZBStartLiveActivity;
import com.nordetra.fsapplication.ydzb.activity.YDZBStartLiveActivity;

public class StartLiveDialog extends CommonDialog {

    private View landscapeButton;

    private View portraitButton;

    private View cancelButton;

    /**
     * Chooses OAYDZBStartLiveActivity over YDZBStartLiveActivity in both orientation handlers, and
     * is read at click time rather than at construction.
     */
    private boolean oaVersion;

    private StartLiveDialog(Context context, int themeResId) {
        super(context, themeResId);
        // A throwaway FrameLayout parent lets the inflater resolve the layout root's params, while
        // attachToRoot false keeps the view unattached until setPaddedContent.
        ViewGroup viewGroup = new FrameLayout(context);
        View view = getLayoutInflater().inflate(R.layout.dialog_start_live, viewGroup, false);
        landscapeButton = view.findViewById(R.id.landscape_button);
        portraitButton = view.findViewById(R.id.portrait_button);
        cancelButton = view.findViewById(R.id.cancel_button);

        landscapeButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (oaVersion) {
                OAYDZBStartLiveActivity.start(context, true);
            } else {
                YDZBStartLiveActivity.launch(context, true);
            }
            dismiss();
        });

        portraitButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (oaVersion) {
                OAYDZBStartLiveActivity.start(context, false);
            } else {
                YDZBStartLiveActivity.launch(context, false);
            }
            dismiss();
        });

        cancelButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            dismiss();
        });

        setPaddedContent(view, 0);
    }

    public static StartLiveDialog create(Context context) {
        return new StartLiveDialog(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        // Anchors the window to the bottom and stretches it to the full screen width reported by
        // ScreenUtils.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(params);
        // Tapping outside closes the sheet without launching anything.
        setCanceledOnTouchOutside(true);
    }

}
