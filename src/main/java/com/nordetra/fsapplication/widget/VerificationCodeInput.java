/*
 * Builds its boxes as EditText children in the constructor and wires each one with a text watcher
 * and a key listener that know the box's index. The watcher moves focus forward and calls
 * checkComplete, which joins the texts of all boxes in order and calls the listener only when none
 * is empty. The key listener handles delete in an empty box by clearing the box before it and
 * moving the focus there.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A row of four one-character boxes for a verification code. Typing a character moves to the
 * next box, delete in an empty box goes back to the previous one, and once every box holds a
 * character the listener gets the whole code.
 */
public class VerificationCodeInput extends LinearLayout {

    /**
     * Number of boxes the constructor makes; the later loops use the child count.
     */
    private static final int BOX_COUNT = 4;

    private CodeCompleteListener listener;

    public VerificationCodeInput(Context context) {
        this(context, null);
    }

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < BOX_COUNT; i++) {
            // Equal weights share the row width between the boxes.
            addView(createBox(i), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The layout's hint shows in the first box until a character is typed.
        if (attrs != null) {
            // Reads android:hint from the layout; when it is absent, getText gives null and no
            // hint shows.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            ((EditText) getChildAt(0)).setHint(a.getText(0));
            a.recycle();
        }
    }

    private EditText createBox(final int index) {
        final EditText box = new EditText(getContext());
        box.setGravity(Gravity.CENTER);
        box.setSingleLine(true);
        box.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // One character per box, so a complete code has exactly BOX_COUNT characters.
        box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        box.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing a box, as delete and clearInput do, lands here and must not move the
                // focus forward.
                if (s.length() == 0) {
                    return;
                }
                // The last box keeps the focus.
                if (index + 1 < getChildCount()) {
                    getChildAt(index + 1).requestFocus();
                }
                // Runs on every non-empty change, so editing a box while all are full calls the
                // listener again with the new code.
                checkComplete();
            }
        });
        box.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down acts, so one press clears one box.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                        && box.getText().length() == 0 && index > 0) {
                    EditText previous = (EditText) getChildAt(index - 1);
                    previous.setText("");
                    previous.requestFocus();
                    // Consumes the delete so the box it moved from does nothing more with it.
                    return true;
                }
                return false;
            }
        });
        return box;
    }

    private void checkComplete() {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            CharSequence text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            // E.g. boxes holding 1, 2, 3 and 4 give "1234".
            code.append(text);
        }
        if (listener != null) {
            listener.onComplete(code.toString());
        }
    }

    public void setOnCompleteListener(CodeCompleteListener listener) {
        this.listener = listener;
    }

    /** Empties every box and puts the focus in the first one. */
    public void clearInput() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            ((EditText) getChildAt(i)).setText("");
        }
        if (getChildCount() > 0) {
            getChildAt(0).requestFocus();
        }
    }

    public interface CodeCompleteListener {
        void onComplete(String code);
    }
}
