package com.telvalix.common.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.telvalix.common.widget.EmptyRecyclerView;

/**
 * The empty-aware RecyclerView of the sub-app's layouts.
 */
public class XEmptyRecyclerView extends EmptyRecyclerView {

    public XEmptyRecyclerView(Context context) {
        super(context);
    }

    public XEmptyRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public XEmptyRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list itself, for code written for the refresh layout's list.
     */
    public EmptyRecyclerView getEmptyRecyclerView() {
        return this;
    }
}
