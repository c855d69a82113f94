/*
 * Shows a full-width bottom input bar for typing a message. The text goes to a MessageSendListener
 * when the keyboard's send action or the send button is used, and the dialog then dismisses. Views
 * are looked up in onCreate, which the dialog runs on its first show, so the view fields are null
 * until then. show opens the keyboard on the input after the window appears, and dismiss hides it
 * first. An optional maxLength cuts longer input back and shows a toast.
 */
package com.nordetra.fsapplication.ydzb.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.base.BaseApp;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.utils.ArtUtils;

public class SendMessageDialog extends Dialog {

    /**
     * Assigned in onCreate; null before the first show.
     */
    EditText inputEdit;

    View hintView;

    View sendButton;

    /**
     * Effectively unlimited unless the three-argument constructor sets it.
     */
    private int maxLength = Integer.MAX_VALUE;

    public interface MessageSendListener {
        void onMessageSend(String message);
    }

    /**
     * May be null; every send path checks it before calling.
     */
    MessageSendListener listener;


    public SendMessageDialog(Context context, MessageSendListener listener) {
        super(context, R.style.CommonDialogTheme);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden before the window goes away.
        KeyboardUtils.hideSoftInput(inputEdit);
        super.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_send_message);
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(lp);

        // Plain findViewById lookups; these ids must exist in dialog_send_message.
        inputEdit = findViewById(R.id.input_edit);
        hintView = findViewById(R.id.send_hint);
        sendButton = findViewById(R.id.send_button);
        inputEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
            @Override
            public void afterTextChanged(Editable s) {
                // The hint shows only while the input is empty; INVISIBLE keeps its space in the
                // layout.
                if (s.length() == 0) {
                    hintView.setVisibility(View.VISIBLE);
                } else {
                    hintView.setVisibility(View.INVISIBLE);
                }
                // Cut the text back to the maximum length
                if (s.length() > maxLength) {
                    // Deletes everything from maxLength to the end. For example, with maxLength
                    // 20, pasting up to 25 characters removes the last 5. Editing inside
                    // afterTextChanged runs this watcher again, and that second pass finds the
                    // length within the limit and stops.
                    s.delete(maxLength,s.length());
                    ArtUtils.makeText(BaseApp.getInstance(), "" + maxLength + "");
                }
            }
        });
        inputEdit.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input returns false, so the action counts as unhandled and nothing is sent.
            if (TextUtils.isEmpty(inputEdit.getEditableText())) {
                return false;
            }
            // Only IME_ACTION_SEND sends; any other action is passed on by returning false.
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                if (listener != null) {
                    listener.onMessageSend(inputEdit.getEditableText().toString());
                }
                dismiss();
                return true;
            }
            return false;
        });
        // Follows the same rules as the keyboard action: it ignores empty input, otherwise
        // notifies the listener if one is set, then dismisses.
        sendButton.setOnClickListener(v -> {
            Tracker.onClick(v);
            if (TextUtils.isEmpty(inputEdit.getEditableText())) {
                return;
            }
            if (listener != null) {
                listener.onMessageSend(inputEdit.getEditableText().toString());
            }
            dismiss();
        });

    }

    @Override
    public void show() {
        // super.show must come first, since on first show it runs onCreate, which assigns
        // inputEdit.
        super.show();
        // Makes the input focusable and focused before the keyboard is requested for it.
        inputEdit.setFocusable(true);
        inputEdit.setFocusableInTouchMode(true);
        inputEdit.requestFocus();
        KeyboardUtils.showSoftInput(inputEdit);
    }

    /**
     * Same as the two-argument constructor, plus a cap on the input length in characters.
     */
    public SendMessageDialog(Context context, MessageSendListener listener, int maxLength) {
        super(context, R.style.CommonDialogTheme);
        this.listener = listener;
        this.maxLength = maxLength;
    }
}
