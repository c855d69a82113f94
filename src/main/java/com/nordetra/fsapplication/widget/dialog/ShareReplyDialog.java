/*
 * Bottom input sheet for writing a reply of at most 150 characters, which hands the text and a
 * target id to a ReplyListener. Sending goes through submitComment from either the send view or
 * the keyboard action key. submitComment strips an optional prefix, rejects empty text and closes
 * the sheet. About 100 ms later it saves the text under a preferences key and calls the listener.
 * restoreDraft sets the id passed on to the listener and loads stored text into the field. The
 * keyboard is raised in show and hidden in dismiss.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;

import me.jessyan.art.utils.SharedPrefsHelper;

public class ShareReplyDialog extends CommonDialog {

    private ReplyListener replyListener;
    /**
     * -1 until restoreDraft sets it; passed as-is to onReply.
     */
    long targetId = -1;
    /**
     * When non-empty and found at the start of the trimmed text, submitComment cuts it off;
     * restoreDraft resets it to null.
     */
    private String prefix;
    TextView sendView;
    EditText editText;
    Context context;

    private ShareReplyDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;

        @SuppressLint("InflateParams") View layout = getLayoutInflater().inflate(R.layout.dialog_share_reply, null);
        sendView = (TextView) layout.findViewById(R.id.stv_send);
        editText = (EditText) layout.findViewById(R.id.et_content);
        layout.findViewById(R.id.iv_close).setOnClickListener(v -> {
            Tracker.onClick(v);
            ShareReplyDialog.this.dismiss();});
        setPaddedContent(layout, 0);

        // textLength is read from the full field text in onTextChanged and checked in
        // afterTextChanged. cursorEnd holds the end position for the delayed trim.
        editText.addTextChangedListener(new TextWatcher() {
            private int textLength = 0;
            int cursorEnd = 0;
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                textLength = before + count;
                textLength = editText.getText().toString().length();
            }

            // Texts longer than 150 characters are cut back to the limit shortly after the change.
            @Override
            public void afterTextChanged(Editable s) {
                // Example: pasting to reach 153 characters shows the toast and moves the cursor to
                // 153. About 50 ms later positions 150 to 153 are deleted, leaving 150. The delete
                // is posted rather than run inside this callback.
                if (textLength> 150) {
                    Toast.makeText(context, "评论超过字数限制了~~", Toast.LENGTH_SHORT).show();
                    // Moving the cursor to the end makes the selection end recorded next equal the
                    // text length.
                    editText.setSelection(s.length());
                    cursorEnd = editText.getSelectionEnd();
                    editText.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An earlier cut may have shortened the text already
                            if (cursorEnd <= s.length()) {
                                s.delete(150, cursorEnd);
                            }
                        }
                    }, 50);
                }
            }
        });

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Action id 0 is EditorInfo.IME_NULL, as sent for an Enter key, and 4 is
                // IME_ACTION_SEND. With a key event only its ACTION_UP half submits, so one press
                // sends once. Both halves are still consumed by returning true.
                if ((actionId == 0 || actionId == 4)) {

                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        ShareReplyDialog.this.submitComment();
                    }

                    return true;
                }

                return false;
            }
        });

        bindSendButton();
    }

    public static ShareReplyDialog create(Context context) {
        return new ShareReplyDialog(context, R.style.NoKeyboardDialogTheme);
    }

    private void bindSendButton() {
        sendView.setOnClickListener(v -> {
            Tracker.onClick(v);
            ShareReplyDialog.this.submitComment();
        });
    }

    /**
     * Example: with prefix "Re: " and field text " Re: hi ", trimming gives "Re: hi" and cutting
     * the prefix gives "hi". No second trim follows the cut.
     */
    private void submitComment() {
        android.text.Editable editable = editText.getText();
        if (editable == null) return;
        String text = editable.toString().trim();
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(prefix) && text.startsWith(prefix)) {
            text = text.substring(prefix.length());
        }

        // Text that is empty after trimming or after prefix removal shows a toast and leaves the
        // sheet open with its content.
        if (TextUtils.isEmpty(text)) {
            me.jessyan.art.utils.ArtUtils.makeText(getContext(), getContext().getString(R.string.sending_content_null));
            return;
        }

        String content = text;
        // The save and the listener call run about 100 ms later on a Handler bound to the current
        // thread's Looper, while dismiss below runs at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                SharedPrefsHelper.getInstance().putString("comment", content);
                if (replyListener != null) replyListener.onReply(content, targetId);
            }
        }, 100);

        // Closes immediately, which also hides the keyboard through the dismiss override.
        dismiss();
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes away, while editText is still attached.
        KeyboardUtils.hideKeyboard(editText);
        super.dismiss();
    }

    @Override
    public void show() {
        // Keyboard is requested for editText on every show, before the window appears.
        KeyboardUtils.showKeyboard(editText);
        super.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window win = getWindow();
        win.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = win.getAttributes();
        layoutParams.width = ScreenUtils.getScreenWidth(getContext());
        win.setAttributes(layoutParams);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Stores parentId as the id later passed to onReply and clears the prefix. It then fills the
     * field with the text stored under its key, moving the cursor to the end when there is any.
     */
    public void restoreDraft(long targetId, long parentId, int position) {
        this.targetId = parentId;
        this.prefix = null;
        String content = SharedPrefsHelper.getInstance().getString("ceomment");
        editText.setText(content);
        if (!TextUtils.isEmpty(content)) {
            editText.setSelection(content.length());
        }
    }

    public void setReplyListener(ReplyListener replyListener) {
        this.replyListener = replyListener;
    }


    /**
     * Receives the submitted text with any prefix removed, and the id set by restoreDraft, or -1.
     */
    public interface ReplyListener {
        void onReply(String comment, long targetId);
    }
}
