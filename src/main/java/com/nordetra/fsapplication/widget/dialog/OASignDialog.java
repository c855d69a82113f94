/*
 * Shows a single-button sign prompt. The confirm button calls onSign on the listener given to
 * create, then dismisses. Tapping outside also cancels it.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;

public class OASignDialog extends CommonDialog {
    private OASignDialog(Context context, int themeResId, OnSignListener listener) {
        super(context, themeResId);
        View view = getLayoutInflater().inflate(R.layout.dialog_oa_sign, null);

        // The listener is captured from the constructor argument and cannot be changed later. A
        // null listener makes confirm only dismiss.
        view.findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            Tracker.onClick(v);
            if (listener != null) {
                listener.onSign();
            }
            dismiss();
        });
        setPaddedContent(view, 0);
    }

    public static OASignDialog create(Context context, OnSignListener listener) {
        return new OASignDialog(context,  R.style.CustomDialog1, listener);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
    }

    public interface OnSignListener {
        void onSign();
    }
}
