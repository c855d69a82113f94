/*
 * Bottom-anchored, full-width dialog for typing a text and passing it to a SendListener. Text is
 * submitted either by the keyboard's send or enter action or by tapping the tip view. Both paths
 * reject empty input, but the tap path trims whitespace while the keyboard path sends the text as
 * typed. Showing the dialog focuses the input and opens the keyboard, and dismissing it hides the
 * keyboard first.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

public class AnnotionSendDialog extends CommonDialog {

    Context context;


    TextView tipView;
    EditText inputEdit;

    private SendListener listener;

    private AnnotionSendDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        View layoutView = getLayoutInflater().inflate(R.layout.layout_dialog_annotion_send, null);
        tipView = layoutView.findViewById(R.id.btRevise1);
        inputEdit = layoutView.findViewById(R.id.verifyCode);
        inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Covers both the IME send action and a hardware enter key, and the event can be
                // null for IME actions. Returning true consumes the action either way, so the
                // editor skips its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    String contnet = inputEdit.getText().toString();
                    if (TextUtils.isEmpty(contnet)) {
                        me.jessyan.art.utils.ArtUtils.makeText(context, "");
                    } else {
                        // With no listener set, non-empty text is silently dropped.
                        if (listener != null) {
                            listener.onSend(contnet);
                        }
                    }
                    return true;
                }
                return false;
            }
        });
        setPaddedContent(layoutView, 0);
        bindSendButton();
    }

    public static AnnotionSendDialog create(Context context) {
        return new AnnotionSendDialog(context, R.style.CommonDialogTheme);
    }

    private void bindSendButton() {
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submit();
            }
        });
    }

    private void submit() {
        Editable text = inputEdit.getText();
        // 验证信息
        if (text != null && !TextUtils.isEmpty(text.toString().trim())) {
            if (listener != null) {
                listener.onSend(text.toString().trim());
            }
        } else {
            me.jessyan.art.utils.ArtUtils.makeText(context, "");
        }
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the dialog window goes away.
        KeyboardUtils.hideKeyboard(inputEdit);
        super.dismiss();
    }

    public void setSendListener(SendListener sendListener) {
        this.listener = sendListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Focus and keyboard are requested 50 ms after show so the dialog window exists first, and
        // the input is made focusable before focus is requested.
        inputEdit.postDelayed(new Runnable() {
            @Override
            public void run() {
                inputEdit.setFocusable(true);
                inputEdit.setFocusableInTouchMode(true);
                inputEdit.requestFocus();
                KeyboardUtils.showKeyboard(inputEdit);
            }
        }, 50);
    }

    public interface SendListener {
        public void onSend(String content);
    }
}
