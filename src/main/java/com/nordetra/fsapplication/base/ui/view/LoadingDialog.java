/*
 * Shows a wrap-content dialog with the loading layout and theme, optionally setting a message text
 * on it.
 */
package com.nordetra.fsapplication.base.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

public class LoadingDialog extends Dialog {

    private TextView lvLoading;

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialogTheme);
        setContentView(R.layout.dialog_loading);
        // The size is applied only when a window exists.
        if (getWindow() != null)
            getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        lvLoading = (TextView)findViewById(R.id.lv_loading);
    }

    /**
     * show() must come first, because lvLoading is looked up in onCreate, which the first show
     * triggers.
     */
    public void showLoading(String title){
        show();
        lvLoading.setText(title);
    }

    public void showLoading(){
        show();
    }

    public void showSuccess(){
        show();
    }

    public void showFail(){
        show();
    }
}
