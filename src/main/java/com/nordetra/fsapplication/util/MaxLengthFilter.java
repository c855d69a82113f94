/*
 * An InputFilter that caps a text field at maxLength chars. Input that partly fits is cut to fit
 * without notice; input for which no room is left is refused and toastMessage is shown.
 */
package com.nordetra.fsapplication.util;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;

import me.jessyan.art.utils.ArtUtils;

public class MaxLengthFilter implements InputFilter {
    private final int maxLength;
    private Context context;
    private String toastMessage;

    public MaxLengthFilter(int maxLength, String toastMessage, Context context) {
        this.maxLength = maxLength;
        this.context = context;
        this.toastMessage = toastMessage;

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest,
                               int dstart, int dend) {
        // keep is how many new chars still fit: maxLength minus the text that stays outside the
        // replaced range. Example: max 10, dest 8 chars, nothing replaced, 5 chars typed gives
        // keep = 2, so only the first 2 are inserted.
        int keep = maxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            ArtUtils.makeText(context,toastMessage);
            return "";
        } else if (keep >= end - start) {
            // Returning null tells the framework to accept the source unchanged.
            return null; // keep original
        } else {
            keep += start;
            // Cutting after a high surrogate would split a surrogate pair, so that char is dropped
            // too; if that leaves nothing, nothing is inserted.
            if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                --keep;
                if (keep == start) {
                    return "";
                }
            }
            return source.subSequence(start, keep);
        }
    }
}
