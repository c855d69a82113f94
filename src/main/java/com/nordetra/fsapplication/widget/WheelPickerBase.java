/*
 * Abstract popup base that keeps the styling shared by wheel pickers and applies it to the views
 * it creates. createWheelView and createTextView copy the current field values into each new view,
 * so fields have to be set before those calls. Setters such as setSelectedTextColor change only
 * the field and do not restyle views that already exist.
 */
package com.nordetra.fsapplication.widget;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.nordetra.fsapplication.widget.picker.popup.BasePopup;

public abstract class WheelPickerBase extends BasePopup<View> {
    protected float lineSpacing = 2f;
    protected int textPadding = 10;
    /**
     * Passed to both setTextSize calls below; TextView.setTextSize(float) reads it as scaled
     * pixels.
     */
    protected int textSize = 16;
    protected Typeface typeface = Typeface.DEFAULT;
    protected int normalTextColor = 0xFFBBBBBB;
    protected int dividerColor = 0xFF0288CE;
    protected int selectedTextColor = 0xFF0288CE;
    /**
     * Passed to WheelView.setOffset for every wheel this class creates.
     */
    protected int offset = 3;
    protected boolean cycleDisable = true;
    protected boolean useWeight = true;
    protected boolean textSizeAutoFit = true;
    protected WheelView.DividerConfig dividerConfig = new WheelView.DividerConfig();


    public WheelPickerBase(Activity activity) {
        super(activity);
    }

    /**
     * Label styled with the selected color and the shared text size, wrapping its content.
     */
    protected TextView createTextView() {
        TextView textView = new TextView(activity);
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setTextColor(selectedTextColor);
        textView.setTextSize(textSize);
        return textView;
    }

    protected WheelView createWheelView() {
        WheelView wheelView = new WheelView(activity);
        wheelView.setLineSpaceMultiplier(lineSpacing);
        wheelView.setTextPadding(textPadding);
        wheelView.setTextSize(textSize);
        wheelView.setTypeface(typeface);

        // The second colour passed is selectedTextColor.
        wheelView.setTextColor(normalTextColor, selectedTextColor);
        wheelView.setDividerConfig(dividerConfig);

        wheelView.setOffset(offset);
        wheelView.setCycleDisable(cycleDisable);
        wheelView.setUseWeight(useWeight);
        wheelView.setTextSizeAutoFit(textSizeAutoFit);
        return wheelView;
    }

    /**
     * Recreates the divider config if it was cleared, and always makes the divider visible along
     * with setting its alpha. Wheels created after this call pick the change up through
     * createWheelView.
     */
    public void setDividerAlpha(int alpha) {
        if (dividerConfig == null) {
            dividerConfig = new WheelView.DividerConfig();
        }
        dividerConfig.setVisible(true);
        dividerConfig.setAlpha(alpha);
    }

    /**
     * @param selectedTextColor the selected text color
     */
    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }
}
