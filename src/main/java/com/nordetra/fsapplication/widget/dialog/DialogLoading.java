/*
 * Loading dialog with a text message that back press and outside touches do not cancel.
 * setBackPressedAction stores an optional Runnable, and onBackPressed runs it after the parent's
 * handling each time back is pressed.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

public class DialogLoading extends RootDialog {
    private TextView messageView;
    private View loadingView;
    private Runnable backPressedAction;

    public void setBackPressedAction(Runnable backPressedAction) {
        this.backPressedAction = backPressedAction;
    }

    public DialogLoading(Context context) {
        super(context);
        initWindow(context);
    }

    public DialogLoading(Activity activity) {
        super(activity);
        initWindow(activity);
    }

    /**
     * Shared by both constructors; setCancelable(false) and the outside-touch false keep the
     * dialog up until code dismisses it.
     */
    private void initWindow(final Context context) {
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        loadingView = LayoutInflater.from(context).inflate(R.layout.xml_dialog_loading, null);
        messageView = loadingView.findViewById(R.id.loading_message);
        setContentView(loadingView);
    }

    /**
     * Needs initWindow to have run, and both constructors do that.
     */
    public void setMessage(CharSequence str) {
        messageView.setText(str);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (backPressedAction != null) backPressedAction.run();
    }
}
