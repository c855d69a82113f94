package com.nordetra.fsapplication.util;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

/**
 * Coloured and styled parts of a text: a range, or every occurrence of a word.
 */
public class TextHighlighter {

    /** The text with every occurrence of target in the colour ("#RRGGBB"). */
    public static SpannableString highlight(String text, String target, String color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        colorize(span.toString(), target, span, Color.parseColor(color));
        return span;
    }

    public static SpannableString highlightKeyword(String text, String keyword, String color) {
        return highlight(text, keyword, color);
    }

    /** The text with [start, end) in the colour. */
    public static SpannableString highlight(String text, int start, int end, int color) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        setColor(span, start, end, color);
        return span;
    }

    public static SpannableString colorSpan(String text, int start, int end, int color) {
        return highlight(text, start, end, color);
    }

    /** Colours, on span, every occurrence of target in text. */
    public static void colorize(String text, String target, Spannable span, int color) {
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(target)) {
            return;
        }
        int from = 0;
        int index;
        while ((index = text.indexOf(target, from)) >= 0) {
            setColor(span, index, index + target.length(), color);
            from = index + target.length();
        }
    }

    /** Sets a Typeface style (BOLD...) on [start, end) of span. */
    public static void styleSpan(Spannable span, int start, int end, int style) {
        if (valid(span, start, end)) {
            span.setSpan(new StyleSpan(style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public static void applyStyle(Spannable span, int start, int end, int style) {
        styleSpan(span, start, end, style);
    }

    private static void setColor(Spannable span, int start, int end, int color) {
        if (valid(span, start, end)) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private static boolean valid(Spannable span, int start, int end) {
        return span != null && start >= 0 && start < end && end <= span.length();
    }
}
