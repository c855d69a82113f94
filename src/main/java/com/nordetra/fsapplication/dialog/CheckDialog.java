/*
 * Collects a sign number and a name in a modal dialog and passes both strings to the listener
 * given at construction when the check button is tapped. The views are looked up in onCreate, so
 * input exists only once the dialog has been shown.
 */
package com.nordetra.fsapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.nordetra.fsapplication.R;

public class CheckDialog extends Dialog {
    private OnGetCheckListener mOnGetCheckListener;
    public CheckDialog(@NonNull Context context, OnGetCheckListener onGetCheckListener) {
        super(context, R.style.dialog);
        mOnGetCheckListener = onGetCheckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check);
        // Outside taps are ignored, and the click handler below does not dismiss either, so
        // closing after a check is left to the listener or the back key.
        setCanceledOnTouchOutside(false);

        final EditText etSignNo = (EditText) findViewById(R.id.edit_sign_no);
        final EditText etName = (EditText) findViewById(R.id.edit_name);
        Button button = (Button) findViewById(R.id.btnCheck);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGetCheckListener != null) {
                    mOnGetCheckListener.onCheck(etSignNo.getText().toString(), etName.getText().toString());
                }
            }
        });

    }

    public interface OnGetCheckListener {
        void onCheck(String signNo, String name);
    }
}
