/*
 * Bottom-sheet comment box with an input and a send button inside the CommonDialog frame; it caps
 * the text at 150 characters and passes the trimmed text with targetId to a CommentSubmitListener.
 * A caller creates it with create, sets the listener, picks a target with replyToUser,
 * replyToUserWithName or resetReplyTarget, and then shows it. The reply methods store an "@name "
 * prefix, which is shown highlighted in the input and stripped again on submit. Sending works from
 * the button or the keyboard action. Either way the input is cleared and the dialog dismissed
 * before the listener runs.
 */
package com.nordetra.fsapplication.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.applog.tracker.Tracker;
import com.nordetra.fsapplication.R;
import com.nordetra.fsapplication.util.KeyboardUtils;
import com.nordetra.fsapplication.util.ScreenUtils;
import com.nordetra.fsapplication.util.TextHighlighter;

public class CommentDialog extends CommonDialog {
    Context context;

    TextView sendButton;

    /**
     * Stays -1 until a reply method assigns the parent id.
     */
    long targetId = -1;

    EditText commentInput;

    private CommentSubmitListener submitListener;

    private void clearInput() {
        if (commentInput != null) {
            commentInput.setText("");
        }
    }

    /**
     * Set only by replyToUserWithName and cleared by resetReplyTarget; null or empty means there
     * is no prefix to show or strip.
     */
    private String replyPrefix;

    private CommentDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        View view = getLayoutInflater().inflate(com.nordetra.fsapplication.R.layout.dialog_comment_reply, null);
        sendButton = view.findViewById(com.nordetra.fsapplication.R.id.send_button);
        commentInput = view.findViewById(com.nordetra.fsapplication.R.id.comment_input);
        commentInput.addTextChangedListener(new TextWatcher() {
            private int lastTextLength = 0;
            int selectionEnd = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                lastTextLength = before + count;
                // The second assignment replaces the first, so lastTextLength holds the full text
                // length after each change, and afterTextChanged checks that value.
                lastTextLength = commentInput.getText().toString().length();
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Over 150 characters: warn and trim the excess after a short delay
                if (lastTextLength > 150) {
                    Toast.makeText(CommentDialog.this.context, "评论超过字数限制了", Toast.LENGTH_SHORT).show();

                    // Moves the cursor to the end so that selectionEnd equals the current length.
                    // For example, pasting that brings the text to 160 characters gives
                    // selectionEnd 160, and the delayed delete(150, 160) leaves 150. That delete
                    // fires the watcher again at 150, which is not over the cap, so no further
                    // trim is queued.
                    commentInput.setSelection(editable.length());
                    selectionEnd = commentInput.getSelectionEnd();
                    commentInput.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // An earlier trim may have cut the text already
                            if (selectionEnd <= editable.length()) {
                                editable.delete(150, selectionEnd);
                            }
                        }
                    }, 50);
                }
            }
        });

        commentInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the send action and the unspecified id that an enter key reports; any
                // other action returns false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEND) {
                    // A key press arrives as down and then up, so submitting only on up, or when
                    // there is no event as with a soft-keyboard action, sends once per press.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        submitComment();
                    }
                } else {
                    return false;
                }
                return true;
            }
        });
        // Puts the inflated layout into the parent's content frame with no padding, at full width
        // and wrapped height.
        setPaddedContent(view, 0);

        bindSendClick();
    }

    public static CommentDialog create(Context context) {
        return new CommentDialog(context, R.style.ScComment_Dialog);
    }

    private void bindSendClick() {
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                submitComment();
            }
        });
    }

    /**
     * Shared by the send button and the keyboard action.
     */
    private void submitComment() {
        Editable editable = commentInput.getText();
        if (editable == null) {
            return;
        }
        String ds = editable.toString().trim();
        // Strips the reply prefix after trimming, e.g. "@Ann hello" with prefix "@Ann " becomes
        // "hello"; text that does not start with the prefix is sent whole.
        if (!TextUtils.isEmpty(replyPrefix) && !TextUtils.isEmpty(ds) && ds.startsWith(replyPrefix)) {
            ds = ds.substring(replyPrefix.length());
        }
        if (!TextUtils.isEmpty(ds)) {
            String comment = ds;
            // The listener gets the text 100 ms later on this thread's looper, after the input is
            // cleared and the dialog dismissed. targetId is read when that delay ends, so a reply
            // method called in between changes the id that is sent.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (submitListener != null) {
                        submitListener.onSubmit(comment, targetId);
                    }
                }
            }, 100);
            clearInput();
            dismiss();
        } else {
            // Nothing is left after trimming and stripping, so nothing is sent and the dialog
            // stays open with a prompt.
            me.jessyan.art.utils.ArtUtils.makeText(context, context.getString(R.string.please_input_content));
        }
    }

    /**
     * Writes the prefix into the input as highlighted text, passing the range 0 to length - 1 to
     * TextHighlighter, and puts the cursor after it so typing follows the name; with no prefix the
     * input is emptied.
     */
    private void applyReplyPrefix() {
        if (!TextUtils.isEmpty(replyPrefix)) {
            commentInput.setText(TextHighlighter.highlight(replyPrefix, 0, replyPrefix.length() - 1, context.getResources().getColor(R.color.color_source_bg_orange)));
            commentInput.setSelection(replyPrefix.length());
        } else {
            commentInput.setText("");
        }
    }

    @Override
    public void dismiss() {
        // Hides the keyboard before the window goes, on the submit path and on every other dismiss
        // call.
        KeyboardUtils.hideKeyboard(commentInput);
        super.dismiss();
    }

    /**
     * Targets parentId with no prefix, which leaves the input empty.
     */
    public void resetReplyTarget(long targetCommentId, long parentId, int kind, int newLevel) {
        this.targetId = parentId;
        this.replyPrefix = null;
        applyReplyPrefix();
    }

    /**
     * Same as replyToUserWithName with parentVisibility 0.
     */
    public void replyToUser(long targetCommentId, long parentId, String userName, int kind) {
        replyToUserWithName(targetCommentId, parentId, userName, 0, kind);
    }

    public void replyToUserWithName(long targetCommentId, long parentId, String userName, int parentVisibility, int kind) {
        this.targetId = parentId;
        this.replyPrefix = null;
        if (!TextUtils.isEmpty(userName)) {
            this.replyPrefix = "@" + userName + " ";
        }
        applyReplyPrefix();
    }

    public void setCommentListener(CommentSubmitListener listener) {
        this.submitListener = listener;
    }

    public interface CommentSubmitListener {
        void onSubmit(String content, long parentId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pins the window to the bottom at full screen width; tapping outside cancels, replacing
        // the false set by CommonDialog.
        getWindow().setGravity(Gravity.BOTTOM);

        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = ScreenUtils.getScreenWidth(getContext());
        getWindow().setAttributes(attributes);

        setCanceledOnTouchOutside(true);
    }

    @Override
    public void show() {
        super.show();
        // Focus and keyboard are requested 50 ms after show() returns rather than inside it, and
        // the focusable flags are set again before requestFocus.
        commentInput.postDelayed(new Runnable() {
            @Override
            public void run() {
                commentInput.setFocusable(true);
                commentInput.setFocusableInTouchMode(true);
                commentInput.requestFocus();
                KeyboardUtils.showKeyboard(commentInput);
            }
        }, 50);
    }
}
