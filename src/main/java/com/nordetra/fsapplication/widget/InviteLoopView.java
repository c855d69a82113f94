package com.nordetra.fsapplication.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * A wheel of text rows (the framework's NumberPicker showing the strings of setDataList). Each
 * value the user turns to is handed to the LoopListener as its index in the list; setInitPosition
 * moves the wheel without telling the listener.
 */
public class InviteLoopView extends NumberPicker {

    private LoopListener loopListener;

    public InviteLoopView(Context context) {
        this(context, null);
    }

    public InviteLoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Rows are picked by turning the wheel, not by typing.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (loopListener != null) {
                loopListener.onItemSelected(newVal);
            }
        });
    }

    public void setLoopListener(LoopListener loopListener) {
        this.loopListener = loopListener;
    }

    public void setDataList(List<String> list) {
        // The old labels go first, so the range never outgrows them while it changes.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(list.size() - 1, 0));
        if (!list.isEmpty()) {
            setDisplayedValues(list.toArray(new String[0]));
        }
    }

    public void setInitPosition(int position) {
        setValue(position);
    }
}
