package com.nordetra.fsapplication.util;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * A count shown as text with a span over it; a null or empty count shows as "0".
 */
public class CountSpanText extends SpannableString {

    public CountSpanText(String count, Object span) {
        super(count == null || count.isEmpty() ? "0" : count);
        setSpan(span, 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
