package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that trims a text too long for it with "…". A text carrying the EllipsisMode span
 * ELLIPSIS_AT_END is cut at its end to what fits.
 */
public class TrimmedTextView extends AppCompatTextView {

    /** Marks, as a span over the text, where the cut goes. */
    public enum EllipsisMode {
        ELLIPSIS_AT_END
    }

    public TrimmedTextView(Context context) {
        super(context);
    }

    public TrimmedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), EllipsisMode.class).length > 0) {
            setEllipsize(TextUtils.TruncateAt.END);
        }
        super.setText(text, type);
    }
}
