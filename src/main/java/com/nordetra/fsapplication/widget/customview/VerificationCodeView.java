/*
 * A six-digit numeric code entry made of a single EditText inside a horizontal LinearLayout. A
 * text watcher reports each edit to the listener, and reports completion as well whenever the text
 * has reached the full length. The android:hint attribute from the layout is copied onto the inner
 * field, and focusInput() focuses the field and asks for the soft keyboard.
 */
package com.nordetra.fsapplication.widget.customview;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * Entry for an SMS verification code of {@link #CODE_LENGTH} digits. The listener hears every
 * change, and hears once more when the last digit is typed.
 */
public class VerificationCodeView extends LinearLayout {

    public interface InputCompleteListener {
        void onInputChanged();

        void onInputComplete();
    }

    public static final int CODE_LENGTH = 6;

    private final EditText editText;
    private InputCompleteListener inputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Caps the text at CODE_LENGTH, so typed or pasted input is cut to six characters and the
        // length test below can only be met with exactly six.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        editText.setGravity(Gravity.CENTER);
        editText.setSingleLine(true);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Without a listener, edits are ignored here.
                if (inputCompleteListener == null) {
                    return;
                }
                inputCompleteListener.onInputChanged();
                // Runs after onInputChanged on every edit that leaves six digits, so changing a
                // digit at full length reports completion again.
                if (s.length() >= CODE_LENGTH) {
                    inputCompleteListener.onInputComplete();
                }
            }
        });
        if (attrs != null) {
            // Reads android:hint as a resource reference first; 0 means it is not one.
            int hintRes = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "hint", 0);
            if (hintRes != 0) {
                editText.setHint(hintRes);
            } else {
                // Falls back to the literal string; if the attribute is absent this is null and
                // the field has no hint.
                editText.setHint(attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "hint"));
            }
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListener = listener;
    }

    /** The digits typed so far. */
    public String getInputContent() {
        return editText.getText().toString();
    }

    /** Puts the cursor in the entry and brings up the keyboard. */
    public void focusInput() {
        // The field must have focus first, since the input method shows for the focused view.
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard request is skipped then.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
