/*
 * A text view with two looks, selected and unchecked, each with its own text, text colour, four
 * compound drawables and background colour. init reads both sets from XML attributes and applies
 * the unchecked look, and selectedStatus switches between the two. setBackgroundRadius builds the
 * background from mOpenShapeModel: 0 draws a rounded outline, 1 a rounded fill, and any other
 * value leaves the background as it is. The text setters only store values, which show up on the
 * next selectedStatus call.
 */
package com.telvalix.shrmt.android.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.blankj.utilcode.util.SizeUtils;
import com.noober.background.drawable.DrawableCreator;
import com.telvalix.common.widget.XTextView;
import com.telvalix.shrmt.R;

public class XStateSwitchTextView extends XTextView {

    /**
     * The empty defaults last only when there are no attrs; TypedArray.getString returns null for
     * a missing attribute.
     */
    private String selectionText = "";
    private String uncheckedText = "";
    private int selectionTextColor;
    private int uncheckedTextColor;
    private Drawable selectionDrawableLeft = null;
    private Drawable uncheckedDrawableLeft = null;
    private Drawable selectionDrawableTop = null;
    private Drawable uncheckedDrawableTop = null;
    private Drawable selectionDrawableBottom = null;
    private Drawable uncheckedDrawableBottom = null;
    private Drawable selectionDrawableRight = null;
    private Drawable uncheckedDrawableRight = null;
    private boolean isOpenShapeModel = false;
    //背景形状样式  0: 空心样式   1：实心样式
    private int mOpenShapeModel;
    /**
     * Used as the outline colour in mode 0 and as the fill colour in mode 1.
     */
    private int selectionStrokeColor;
    private int uncheckedStrokeColor;
    /**
     * Pixel values, defaulting to 5dp and 1dp when read from XML.
     */
    private float cornersCadius;
    private float strokeWidth;


    public XStateSwitchTextView(Context context) {
        super(context);
        // With null attrs init returns at once, so every field keeps its Java default and nothing
        // is applied.
        init(context, null);
    }


    public XStateSwitchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);


    }

    public XStateSwitchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Every attribute is read before recycle() below; the array must not be used after that.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.XStateSwitchTextView);
        selectionText = typedArray.getString(R.styleable.XStateSwitchTextView_xsstv_08_selectionText);
        uncheckedText = typedArray.getString(R.styleable.XStateSwitchTextView_xsstv_16_uncheckedText);

        // A missing colour attribute gives 0, which is transparent.
        selectionTextColor = typedArray.getColor(R.styleable.XStateSwitchTextView_xsstv_09_selectionTextColor, 0);
        uncheckedTextColor = typedArray.getColor(R.styleable.XStateSwitchTextView_xsstv_17_uncheckedTextColor, 0);

        selectionDrawableLeft = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_04_selectionDrawableLeft);
        uncheckedDrawableLeft = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_12_uncheckedDrawableLeft);

        selectionDrawableRight = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_05_selectionDrawableRight);
        uncheckedDrawableRight = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_13_uncheckedDrawableRight);

        selectionDrawableTop = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_06_selectionDrawableTop);
        uncheckedDrawableTop = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_14_uncheckedDrawableTop);

        selectionDrawableBottom = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_03_selectionDrawableBottom);
        uncheckedDrawableBottom = typedArray.getDrawable(R.styleable.XStateSwitchTextView_xsstv_11_uncheckedDrawableBottom);

        isOpenShapeModel = typedArray.getBoolean(R.styleable.XStateSwitchTextView_xsstv_01_isOpenShapeModel, false);
        mOpenShapeModel = typedArray.getInteger(R.styleable.XStateSwitchTextView_xsstv_02_openShapeModel, 2);
        selectionStrokeColor = typedArray.getColor(R.styleable.XStateSwitchTextView_xsstv_07_selectionStrokeColor, 0);
        uncheckedStrokeColor = typedArray.getColor(R.styleable.XStateSwitchTextView_xsstv_15_uncheckedStrokeColor, 0);
        // getDimension returns pixels, so the dp default is converted with dp2px first.
        cornersCadius = typedArray.getDimension(R.styleable.XStateSwitchTextView_xsstv_00_cornersRadius, SizeUtils.dp2px(5));
        strokeWidth = typedArray.getDimension(R.styleable.XStateSwitchTextView_xsstv_10_strokeWidth, SizeUtils.dp2px(1));
        typedArray.recycle();

        // The unchecked look is applied at start, so a new view shows the unchecked state until
        // selectedStatus(true).
        setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawableLeft, uncheckedDrawableTop, uncheckedDrawableRight, uncheckedDrawableBottom);
        setText(uncheckedText);
        setBackgroundRadius(uncheckedStrokeColor);
        setTextColor(uncheckedTextColor);
    }


    /**
     * All four drawables are replaced each time, and a null drawable removes the image on that
     * side.
     */
    public void selectedStatus(boolean isSelected) {
        if (isSelected) {
            setCompoundDrawablesWithIntrinsicBounds(selectionDrawableLeft, selectionDrawableTop, selectionDrawableRight, selectionDrawableBottom);
            setText(selectionText);
            setTextColor(selectionTextColor);
            setBackgroundRadius(selectionStrokeColor);
        } else {
            setCompoundDrawablesWithIntrinsicBounds(uncheckedDrawableLeft, uncheckedDrawableTop, uncheckedDrawableRight, uncheckedDrawableBottom);
            setText(uncheckedText);
            setTextColor(uncheckedTextColor);
            setBackgroundRadius(uncheckedStrokeColor);
        }
    }

    private void setBackgroundRadius(int strokeColor) {
        // Mode 0 sets only a stroke, of strokeWidth in the given colour; mode 1 sets only a solid
        // fill of that colour; both use cornersCadius.
        if (mOpenShapeModel == 0) {
            setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornersCadius)
                    .setStrokeWidth(strokeWidth)
                    .setStrokeColor(strokeColor)
                    .build());
        } else if (mOpenShapeModel == 1) {
            setBackground(new DrawableCreator.Builder()
                    .setCornersRadius(cornersCadius)
                    .setSolidColor(strokeColor)
                    .build());

        }

    }


    /**
     * Stored only; call selectedStatus to show it.
     */
    public void setSelectionText(String selectionText) {
        this.selectionText = selectionText;
    }

    public void setUncheckedText(String uncheckedText) {
        this.uncheckedText = uncheckedText;
    }

}
