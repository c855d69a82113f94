/*
 * Shrinks a TextView's font so its text fits the view's inner width within a set number of lines,
 * between a minimum and a maximum size. A text watcher and a layout-change listener both call
 * autofit. autofit marks the helper as sizing, runs the static autofitText, then notifies size
 * listeners if the size changed. autofitText measures at the maximum size first and runs a
 * recursive binary search only when the text overflows. While sizing is set, setRawTextSize
 * ignores calls, so a size applied by fitting never replaces the default size that is restored
 * when fitting is disabled.
 */
package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.SingleLineTransformationMethod;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.nordetra.fsapplication.R;

import java.util.ArrayList;
import java.util.Iterator;

public class AutofitHelper {

    /**
     * Tracks whether the text watcher and layout listener are attached; setEnabled compares
     * against it so they are added or removed only when the value actually changes.
     */
    private boolean enabled;
    /**
     * True only while autofit is inside autofitText; setRawTextSize checks it to ignore sizes that
     * come from fitting.
     */
    private boolean sizing;
    /**
     * Pixel size the view is reset to when fitting is disabled; it starts as the view's size at
     * construction and changes through setRawTextSize.
     */
    private float defaultTextSize;
    private float maxTextSize;
    private float minTextSize;
    /**
     * Pixel width of the search range below which binarySearchSize stops and returns its lower
     * bound.
     */
    private float precision;
    /**
     * 1 for single-line views; autofitText does nothing when this is 0 or less or
     * Integer.MAX_VALUE.
     */
    private int maxLines;
    /**
     * Scratch paint used for measuring, so the TextView's own paint is never resized during the
     * search.
     */
    private TextPaint textPaint;
    private TextView textView;
    private TextWatcher textWatcher;
    private View.OnLayoutChangeListener layoutListener;
    private ArrayList<OnTextSizeChangeListener> listeners;

    /**
     * Defaults: the minimum is 8 scaled pixels (scaledDensity 2.5 gives 20px), the maximum is the
     * view's current text size, and precision is half a pixel.
     */
    private AutofitHelper(TextView textView) {
        this.textWatcher = new TextChangeWatcher();
        this.layoutListener = new LayoutChangeHandler();
        float scaledDensity = textView.getContext().getResources().getDisplayMetrics().scaledDensity;
        this.textView = textView;
        this.textPaint = new TextPaint();
        this.setDefaultTextSize(textView.getTextSize());
        this.maxLines = getMaxLinesOf(textView);
        this.minTextSize = 8.0F * scaledDensity;
        this.maxTextSize = this.defaultTextSize;
        this.precision = 0.5F;
    }

    /**
     * Styleable indices used: 0 is the minimum size in pixels, 1 is precision, 2 is enabled
     * (default true). The current minimum is truncated to int before it serves as the fallback.
     * setEnabled runs last, so listeners are attached and the first fit happens once the
     * attributes are applied.
     */
    public static AutofitHelper create(TextView view, AttributeSet attrs, int defStyle) {
        AutofitHelper helper = new AutofitHelper(view);
        boolean enabled = true;
        if (attrs != null) {
            Context context = view.getContext();
            int minTextSize = (int)helper.getMinTextSize();
            float precision = helper.getPrecision();
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutofitTextView, defStyle, 0);
            enabled = ta.getBoolean(2, true);
            minTextSize = ta.getDimensionPixelSize(0, minTextSize);
            precision = ta.getFloat(1, precision);
            ta.recycle();
            helper.setMinTextSizeUnit(TypedValue.COMPLEX_UNIT_PX, (float)minTextSize);
            helper.setPrecision(precision);
        }

        helper.setEnabled(enabled);
        return helper;
    }

    /**
     * Bisects between low and high, sizing the paint to the midpoint each step (the PX conversion
     * leaves the value unchanged). More lines than allowed moves the range down; fewer lines moves
     * it up. With exactly maxLines lines, the widest line decides the direction. Example: low 0,
     * high 40, too many lines at 20, then the search covers 0..20 with mid 10, and so on, until
     * the range is under precision and low is returned.
     */
    private static float binarySearchSize(CharSequence text, TextPaint paint, float targetWidth, int maxLines, float low, float high, float precision, DisplayMetrics displayMetrics) {
        float mid = (low + high) / 2.0F;
        StaticLayout tempStaticLayout = null;
        int lineCount = 1;
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mid, displayMetrics));
        int i;
        // Single-line text skips building a layout; lineCount stays 1, so only the measured width
        // below steers the search.
        if (maxLines != 1) {
            tempStaticLayout = new StaticLayout(text, (TextPaint)paint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
            lineCount = tempStaticLayout.getLineCount();
        }

        if (lineCount > maxLines) {
            // The too-many-lines branch also stops here, so it returns low, the size last known
            // not to need shrinking.
            if (high - low < precision) {
                return low;
            } else {
                return binarySearchSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            }
        } else if (lineCount < maxLines) {
            return binarySearchSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
        } else {
            // Widest laid-out line, or the full measured width for single-line text, compared
            // against the target width below.
            float maxLineWidth = 0.0F;
            if (maxLines == 1) {
                maxLineWidth = paint.measureText(text, 0, text.length());
            } else {
                for (i = 0; i < lineCount; ++i) {
                    if (tempStaticLayout.getLineWidth(i) > maxLineWidth) {
                        maxLineWidth = tempStaticLayout.getLineWidth(i);
                    }
                }
            }
            if (high - low < precision) {
                return low;
            } else if (maxLineWidth > targetWidth) {
                return binarySearchSize(text, paint, targetWidth, maxLines, low, mid, precision, displayMetrics);
            } else if (maxLineWidth < targetWidth) {
                return binarySearchSize(text, paint, targetWidth, maxLines, mid, high, precision, displayMetrics);
            } else {
                // Reached only when the widest line exactly equals the target width.
                return mid;
            }
        }
    }

    /**
     * Lays the text out wrapped at the target width at the given size and reports how many lines
     * it takes.
     */
    private static int getLineCountForSize(CharSequence text, TextPaint paint, float textSize, float targetWidth, DisplayMetrics displayMetrics) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, displayMetrics));
        StaticLayout tempStaticLayout = new StaticLayout(text, paint, (int)targetWidth, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return tempStaticLayout.getLineCount();
    }

    /**
     * Below API 16 this returns -1, which makes autofitText skip fitting entirely.
     */
    private static int getMaxLinesOf(TextView textView) {
        TransformationMethod transformationMethod = textView.getTransformationMethod();
        return transformationMethod != null && transformationMethod instanceof SingleLineTransformationMethod ? 1 : (Build.VERSION.SDK_INT >= 16 ? textView.getMaxLines() : -1);
    }

    private void autofit() {
        // Size is read before and after fitting, and listeners hear only a real change, as (new,
        // old).
        float initialTextSize = this.textView.getTextSize();
        this.sizing = true;
        autofitText(this.textView, this.textPaint, this.minTextSize, this.maxTextSize, this.maxLines, this.precision);
        this.sizing = false;
        float currentTextSize = this.textView.getTextSize();
        if (currentTextSize != initialTextSize) {
            this.notifyListeners(currentTextSize, initialTextSize);
        }
    }

    private void notifyListeners(float newSize, float oldSize) {
        if (this.listeners == null) {
            return;
        } else {
            Iterator<OnTextSizeChangeListener> iterator = this.listeners.iterator();

            while (iterator.hasNext()) {
                OnTextSizeChangeListener listener = iterator.next();
                listener.onTextSizeChanged(newSize, oldSize);
            }

        }
    }

    private void setDefaultTextSize(float defaultTextSize) {
        if (this.defaultTextSize != defaultTextSize) {
            this.defaultTextSize = defaultTextSize;
        }
    }

    private void setMaxTextSize(float maxTextSize) {
        if (maxTextSize != this.maxTextSize) {
            this.maxTextSize = maxTextSize;
            this.autofit();
        }
    }

    private void setMinTextSize(float minTextSize) {
        if (minTextSize != this.minTextSize) {
            this.minTextSize = minTextSize;
            this.autofit();
        }
    }

    /**
     * Fitting happens only for a finite positive line limit and a positive inner width. Otherwise
     * the view keeps its size until a later text or layout change calls this again.
     */
    private static void autofitText(TextView textView, TextPaint textPaint, float minTextSize, float maxTextSize, int maxLines, float precision) {
        if (maxLines > 0 && maxLines != Integer.MAX_VALUE) {
            // Width is zero before the first layout, so the layout listener's later call does the
            // first real fit.
            int targetWidth = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
            if (targetWidth > 0) {
                CharSequence text = textView.getText();
                TransformationMethod method = textView.getTransformationMethod();
                if (method != null) {
                    // The displayed, transformed text is measured, not the raw text, so the result
                    // matches what is drawn.
                    text = method.getTransformation(text, textView);
                }

                Context context = textView.getContext();
                Resources r;
                if (context == null) {
                    r = Resources.getSystem();
                } else {
                    r = context.getResources();
                }

                DisplayMetrics displayMetrics = r.getDisplayMetrics();
                // Copies the view's paint so typeface and other settings match before the size is
                // changed.
                textPaint.set(textView.getPaint());
                textPaint.setTextSize(maxTextSize);
                float size = maxTextSize;
                // Only search for a smaller size when the text does not fit at the maximum size
                if (maxLines == 1 && textPaint.measureText(text, 0, text.length()) > (float)targetWidth || getLineCountForSize(text, textPaint, maxTextSize, (float)targetWidth, displayMetrics) > maxLines) {
                    size = binarySearchSize(text, textPaint, (float)targetWidth, maxLines, 0.0F, maxTextSize, precision, displayMetrics);
                }

                // The minimum wins even if the text still overflows at that size.
                if (size < minTextSize) {
                    size = minTextSize;
                }

                // Unit 0 is COMPLEX_UNIT_PX, so the computed pixel size is applied as is.
                textView.setTextSize(0, size);
            }

        }
    }

    /**
     * Converts an externally requested size to pixels and stores it as the default restored on
     * disable; it does not refit.
     */
    public void setRawTextSize(int unit, float size) {
        if (!this.sizing) {
            Context context = this.textView.getContext();
            Resources r;
            if (context == null) {
                r = Resources.getSystem();
            } else {
                r = context.getResources();
            }

            this.setDefaultTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        }
    }

    /**
     * Creates the list on first use; the same listener added twice is notified twice.
     */
    public AutofitHelper addOnTextSizeChangeListener(OnTextSizeChangeListener listener) {
        if (this.listeners == null) {
            this.listeners = new ArrayList();
        }

        this.listeners.add(listener);
        return this;
    }

    public float getMaxTextSize() {
        return this.maxTextSize;
    }

    public float getMinTextSize() {
        return this.minTextSize;
    }

    public float getPrecision() {
        return this.precision;
    }

    /**
     * Enabling attaches both listeners and fits at once; disabling detaches them and restores
     * defaultTextSize.
     */
    public AutofitHelper setEnabled(boolean enabled) {
        if (this.enabled != enabled) {
            this.enabled = enabled;
            if (enabled) {
                this.textView.addTextChangedListener(this.textWatcher);
                this.textView.addOnLayoutChangeListener(this.layoutListener);
                this.autofit();
            } else {
                this.textView.removeTextChangedListener(this.textWatcher);
                this.textView.removeOnLayoutChangeListener(this.layoutListener);
                this.textView.setTextSize(0, this.defaultTextSize);
            }
        }

        return this;
    }

    /**
     * Each of these setters refits only when the stored value actually changes.
     */
    public AutofitHelper setMaxLines(int maxLines) {
        if (this.maxLines != maxLines) {
            this.maxLines = maxLines;
            this.autofit();
        }

        return this;
    }

    public AutofitHelper setMaxTextSizeSp(float size) {
        this.setMaxTextSizeUnit(TypedValue.COMPLEX_UNIT_SP, size);
        return this;
    }

    /**
     * Converts the size in the given unit to pixels with the view's display metrics, or the system
     * ones when there is no context.
     */
    public AutofitHelper setMaxTextSizeUnit(int unit, float size) {
        Context context = this.textView.getContext();
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        this.setMaxTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    public AutofitHelper setMinTextSizeUnit(int unit, float size) {
        Context context = this.textView.getContext();
        Resources r;
        if (context == null) {
            r = Resources.getSystem();
        } else {
            r = context.getResources();
        }

        this.setMinTextSize(TypedValue.applyDimension(unit, size, r.getDisplayMetrics()));
        return this;
    }

    public AutofitHelper setPrecision(float precision) {
        if (this.precision != precision) {
            this.precision = precision;
            this.autofit();
        }

        return this;
    }

    /**
     * Refits after every layout change, which is how a width change or the first layout triggers
     * sizing.
     */
    private class LayoutChangeHandler implements View.OnLayoutChangeListener {

        private LayoutChangeHandler() {
        }

        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            AutofitHelper.this.autofit();
        }
    }

    /**
     * Refits on each text change; the before and after callbacks are left empty.
     */
    private class TextChangeWatcher implements TextWatcher {
        private TextChangeWatcher() {
        }
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            AutofitHelper.this.autofit();
        }

        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        public void afterTextChanged(Editable s) {
        }
    }

    public interface OnTextSizeChangeListener {
        void onTextSizeChanged(float newSize, float oldSize);
    }
}
