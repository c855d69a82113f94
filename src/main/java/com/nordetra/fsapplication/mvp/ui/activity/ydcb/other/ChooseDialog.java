package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import android.app.AlertDialog;
import android.content.Context;

import java.util.List;

/**
 * Single-choice list of names. Picking a row closes the dialog and reports the row's index.
 */
public class ChooseDialog {

    public interface OnChooseListener {
        void onChoose(int position);
    }

    private final AlertDialog dialog;

    /**
     * selected is the row checked when the dialog opens; -1 checks none.
     */
    public ChooseDialog(Context context, List<String> names, int selected, OnChooseListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setSingleChoiceItems(names.toArray(new String[0]), selected, (d, which) -> {
                    d.dismiss();
                    if (listener != null) {
                        listener.onChoose(which);
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }
}
