// Stand-in for BackgroundLibrary (com.noober.background), written from this project's callers.
package com.noober.background.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

import com.noober.background.drawable.DrawableCreator;

/**
 * A TextView whose background is built from its bl_solid_color, bl_stroke_color,
 * bl_stroke_width and bl_corners_radius XML attributes.
 */
public class BLTextView extends AppCompatTextView {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public BLTextView(Context context) {
        super(context);
    }

    public BLTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyBackground(attrs);
    }

    private void applyBackground(AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        String solid = attrs.getAttributeValue(APP_NS, "bl_solid_color");
        String stroke = attrs.getAttributeValue(APP_NS, "bl_stroke_color");
        if (solid == null && stroke == null) {
            return;
        }
        DrawableCreator.Builder builder = new DrawableCreator.Builder();
        if (solid != null) {
            builder.setSolidColor(color(solid));
        }
        if (stroke != null) {
            builder.setStrokeColor(color(stroke));
            builder.setStrokeWidth(dimension(attrs.getAttributeValue(APP_NS, "bl_stroke_width"), 1));
        }
        String corners = attrs.getAttributeValue(APP_NS, "bl_corners_radius");
        if (corners != null) {
            builder.setCornersRadius(dimension(corners, 0));
        }
        setBackground(builder.build());
    }

    private int color(String value) {
        try {
            if (value.startsWith("@")) {
                return getResources().getColor(Integer.parseInt(value.substring(1)), getContext().getTheme());
            }
            return Color.parseColor(value);
        } catch (RuntimeException e) {
            return Color.TRANSPARENT;
        }
    }

    private float dimension(String value, float defValue) {
        if (value == null) {
            return defValue;
        }
        try {
            if (value.startsWith("@")) {
                return getResources().getDimension(Integer.parseInt(value.substring(1)));
            }
            int unit = TypedValue.COMPLEX_UNIT_PX;
            String number = value;
            if (value.endsWith("dip") || value.endsWith("dp")) {
                unit = TypedValue.COMPLEX_UNIT_DIP;
                number = value.substring(0, value.length() - (value.endsWith("dip") ? 3 : 2));
            } else if (value.endsWith("sp")) {
                unit = TypedValue.COMPLEX_UNIT_SP;
                number = value.substring(0, value.length() - 2);
            } else if (value.endsWith("px")) {
                number = value.substring(0, value.length() - 2);
            }
            return TypedValue.applyDimension(unit, Float.parseFloat(number), getResources().getDisplayMetrics());
        } catch (RuntimeException e) {
            return defValue;
        }
    }
}
