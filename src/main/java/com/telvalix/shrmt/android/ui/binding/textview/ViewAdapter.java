/*
 * Binding adapter that sets a TextView's text, turning a null value into an empty string before
 * setText.
 */
package com.telvalix.shrmt.android.ui.binding.textview;

import android.text.TextUtils;
import android.widget.TextView;

public class ViewAdapter {
    public static void selectedStatus(TextView textView, String value) {
        textView.setText(getValue(value));
    }

    private static String getValue(String value) {
        return TextUtils.isEmpty(value) ? "" : value;
    }

}
