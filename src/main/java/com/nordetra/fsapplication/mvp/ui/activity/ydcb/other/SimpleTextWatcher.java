package com.nordetra.fsapplication.mvp.ui.activity.ydcb.other;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * A TextWatcher that does nothing by itself, so callers override only the callback they need.
 */
public class SimpleTextWatcher implements TextWatcher {

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
