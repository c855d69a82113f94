/*
 * A waiting dialog with an optional message line. Only the themed constructor inflates dialog_wait
 * and finds the message view. With the one-argument constructor no content view is set, mContext
 * stays null and setMessage does nothing.
 */
package com.nordetra.fsapplication.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

/**
 * 等待对话框
 */
public class WaitDialog extends Dialog {

    private Context mContext;
    private TextView mTextViewMessage;

    public WaitDialog(@NonNull Context context) {
        super(context);
    }

    public WaitDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    private void init() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wait, null);
        mTextViewMessage = (TextView) view.findViewById(R.id.tv_wait_message);
        setContentView(view);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMessage(String msg) {
        // Each call makes the message view visible, whatever its initial visibility in the layout,
        // and then replaces the text.
        if (mTextViewMessage != null) {
            mTextViewMessage.setVisibility(View.VISIBLE);
            mTextViewMessage.setText(msg);
        }
    }
}
