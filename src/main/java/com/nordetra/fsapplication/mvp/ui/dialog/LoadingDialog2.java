/*
 * Dialog that looks up a LoadingView by id when it is created. Its protected constructor limits
 * creation to subclasses and this package.
 */
package com.nordetra.fsapplication.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.nordetra.fsapplication.R;

public class LoadingDialog2 extends Dialog {
    private LoadingView loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingView = findViewById(R.id.loading_view);
    }

    protected LoadingDialog2(Context context) {
        super(context);
    }
}
