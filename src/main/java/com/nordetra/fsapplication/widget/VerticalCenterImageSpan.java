/*
 * ImageSpan that centres its drawable vertically within the text line, both when it reports its
 * size and when it draws. Exceptions in either method are swallowed: drawing skips the image, and
 * measuring reports a width of 20.
 */
package com.nordetra.fsapplication.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class VerticalCenterImageSpan extends ImageSpan {

    public VerticalCenterImageSpan(Drawable b) {
        super(b);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        try {
            Drawable b = getDrawable();
            canvas.save();
            int transY;
            // Centres between top and bottom, using bounds.bottom as the image height. For
            // example, top 0, bottom 60 and height 40 give transY 10.
            transY = (bottom - top - b.getBounds().bottom) / 2 + top;
            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        } catch (Exception ignore) {

        }
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
        try {
            Drawable d = getDrawable();
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.bottom - fmPaint.top;
                int drHeight = rect.bottom - rect.top;
                int centerY = drHeight / 2 - fontHeight / 4;
                fm.ascent = -drHeight / 2 - fontHeight / 4;
                fm.top = -drHeight / 2 - fontHeight / 4;
                fm.bottom = centerY;
                fm.descent = centerY;
            }
            return rect.right;
        } catch (Exception e) {
            return 20;
        }
    }
}
